/*
 * Holds one report reason as an int id and its text; both have getters only and no setters.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A report reason.
 */
public class ReportTypeModel extends BaseModel {
    private int typeId;
    private String content;

    public int getTypeId() {
        return typeId;
    }

    public String getContent() {
        return content;
    }
}
