/*
 * One page-view or event record for local statistics, persisted through LitePal's DataSupport.
 * Event parameters are kept both as a map and as a cached "key=value" string, and toString joins
 * the fields into one pipe-separated line.
 */
package com.calbedor.community.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.litepal.crud.DataSupport;

/**
 * PV统计Model
 */
public class PVLogModel extends DataSupport implements Serializable {

    private int id;

    //来源页ID
    private String fromPageId;

    //当前页ID
    private String currentPageId;

    //事件类型ID
    private String eventId;

    //时间戳, 单位为s
    private String timestamp;

    //事件参数
    private HashMap<String, String> eventData = new HashMap<>();

    private String eventDataStr;

    /**
     * Stored as an int flag that starts at 0.
     */
    private int isUploading = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromPageId() {
        return fromPageId;
    }

    public void setFromPageId(String fromPageId) {
        this.fromPageId = fromPageId;
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public HashMap<String, String> getEventData() {
        return eventData;
    }

    /**
     * Joins entries as key=value with commas in HashMap iteration order, which is unspecified; for
     * example a single entry page→3 gives "page=3", and an empty or null map gives an empty
     * string.
     */
    public String getEventDataString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (eventData != null) {
            int i = 0;
            for (String key : eventData.keySet()) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(String.format("%s=%s", key, eventData.get(key)));
                i++;
            }
        }
        return stringBuilder.toString();
    }

    public void setEventData(HashMap<String, String> eventData) {
        this.eventData = eventData;
        // The string form is cached only here; later changes to the map through getEventData do
        // not update eventDataStr, which is what toString uses.
        this.eventDataStr = getEventDataString();
    }

    public int getIsUploading() {
        return isUploading;
    }

    public void setIsUploading(int isUploading) {
        this.isUploading = isUploading;
    }

    /**
     * 来源页|当前页|事件类型ID|时间戳|事件参数名1=事件参数值1,事件参数名2=事件参数值2
     */
    @Override
    public String toString() {
        // With no event data the last field is empty; for example from "0", current "12", event
        // "12" and timestamp "100" give "0|12|12|100|".
        return String.format("%s|%s|%s|%s|%s", getFromPageId(), getCurrentPageId(),
                getEventId(), getTimestamp(), TextUtils.isEmpty(eventDataStr) ? "" : eventDataStr);
    }

    public String getEventDataStr() {
        return eventDataStr;
    }

    public void setEventDataStr(String eventDataStr) {
        this.eventDataStr = eventDataStr;
    }
}
