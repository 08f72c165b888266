package com.calbedor.community.common.interfaces;

/**
 * Asked by SlidingBackLayout before a swipe-back starts.
 */
public interface ActivityMoveListener {
    boolean isMoveBlocked();
}
