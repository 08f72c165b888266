package com.calbedor.community.common.interfaces;

/**
 * The load states of a screen: loading, content, error (ToolBarActivity shows them in its
 * ErrorLayout).
 */
public interface ReplyInputCallback {
    void showLoadingState();

    void showContentState();

    void showErrorState(String errorMessage);
}
