/*
 * Mirrors the nested JSON of a push payload: aps holds the alert text, and biz holds an int kind
 * bm plus the target ids in bd. Every field has a getter and no setter.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A push payload: {"aps":{"alert":...},"biz":{"bm":type,"bd":{bid,tid,rid,uid,url}}}.
 */
public class NotificationDataModel extends BaseModel {
    private Aps aps;
    private Biz biz;

    public static class Aps extends BaseModel {
        private String alert;

        public String getAlert() {
            return alert;
        }
    }

    public static class Biz extends BaseModel {
        private int bm;
        /**
         * Reuses NotificationModel.NotificationData, so this payload and the shown message share
         * one id layout.
         */
        private NotificationModel.NotificationData bd;

        public int getBm() {
            return bm;
        }

        public NotificationModel.NotificationData getBd() {
            return bd;
        }
    }

    public Aps getAps() {
        return aps;
    }

    public Biz getBiz() {
        return biz;
    }
}
