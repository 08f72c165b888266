package com.calbedor.community.common.net;

import java.io.IOException;

/**
 * A failed request: the server's returncode and message, or a local failure (code 1001) with its
 * cause.
 */
public class AhNetException extends IOException {
    private final int code;

    public AhNetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AhNetException(int code, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
