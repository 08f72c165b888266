package com.calbedor.community.common.view.dialog;

/**
 * Receives the item picked in an ActionDialog list: its index and its text.
 */
public interface ConfirmCallback {
    void onConfirm(int index, String title);
}
