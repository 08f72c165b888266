package com.calbedor.community.model.model;

import org.litepal.crud.DataSupport;

/**
 * A cached answer: its JSON under a key, with the time it was saved (ms).
 */
public class HttpCacheModel extends DataSupport {
    private String key;
    private String value;
    private long timestamp;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
