package com.calbedor.community.common.interfaces;

/**
 * Called by SlidingBackLayout when a swipe-back has closed the page, in place of finish().
 */
public interface ActivityFinishListener {
    void onChildFinish();
}
