package com.calbedor.community.common.interfaces;

/**
 * Marks a view that can show messages.
 */
public interface ToastHost {
}
