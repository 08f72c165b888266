/*
 * Wraps one server answer as a code, a message and a payload; isSuccess counts only returncode 0
 * as success, and setResult lets a caller replace the payload after parsing.
 */
package com.calbedor.community.common.base;

import java.io.Serializable;

/**
 * Envelope of every server answer: {"returncode":0,"message":"","result":...}.
 */
public class NetModel<T> implements Serializable {
    public int returncode;
    public String message;
    public T result;

    public int getReturnCode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return returncode == 0;
    }
}
