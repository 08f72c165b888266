package com.calbedor.textlink;

/**
 * How a link span shows its text.
 */
public interface LinkDispatcher {
    boolean isUnderlined();
}
