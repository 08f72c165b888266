package com.calbedor.community.common;

/**
 * Outcome of an asynchronous call. onResult hands an Exception to onFailure and anything else to
 * onSuccess.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);

    @SuppressWarnings("unchecked")
    default void onResult(Object result) {
        if (result instanceof Exception) {
            onFailure((Exception) result);
        } else {
            onSuccess((T) result);
        }
    }
}
