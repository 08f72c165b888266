/*
 * Holds one string, upload_url, read through its getter and never set here.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * Where page-view logs are uploaded.
 */
public class GetPvLogUrlModel extends BaseModel {
    private String upload_url;

    public String getUpload_url() {
        return upload_url;
    }
}
