/*
 * Holds a push message ready for display: title, message text, an int kind and a NotificationData
 * with the ids it points at. The outer fields have getters and setters, while NotificationData is
 * read-only and is also the type of the payload's bd field in NotificationDataModel.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A push message as shown: title, text, its kind and the ids of what it opens.
 */
public class NotificationModel extends BaseModel {
    private String title;
    private String message;
    /**
     * A plain int; this class defines no fixed set of values for it.
     */
    private int type;
    private NotificationData data;

    /**
     * Has getters only, so its ids cannot be changed through this class once it is built.
     */
    public static class NotificationData extends BaseModel {
        private int bid;
        /**
         * tid and rid are long while bid and uid are int, so they take different ranges.
         */
        private long tid;
        private long rid;
        private int uid;
        private String url;

        public int getBid() {
            return bid;
        }

        public long getTid() {
            return tid;
        }

        public long getRid() {
            return rid;
        }

        public int getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NotificationData getData() {
        return data;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }
}
