package com.calbedor.community.common;

/**
 * Outcome of an asynchronous call. Implementers override onFailure or onError (one stands for the
 * other); onResult hands an Exception to the failure side and anything else to onSuccess.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onFailure(Exception e) {
        onError(e);
    }

    default void onError(Exception e) {
        onFailure(e);
    }

    @SuppressWarnings("unchecked")
    default void onResult(Object result) {
        if (result instanceof Exception) {
            onFailure((Exception) result);
        } else {
            onSuccess((T) result);
        }
    }
}
