package com.calbedor.community.data;

import com.calbedor.community.common.ResultCallback;

/**
 * Fixes the ResultCallback type to the same T, so onStart arrives beside the inherited result
 * methods.
 */
public interface LoadableView<T> extends ResultCallback<T>  {
    public void onStart();
}
