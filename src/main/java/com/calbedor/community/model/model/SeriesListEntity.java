package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A car series of a followed brand.
 */
public class SeriesListEntity extends BaseModel {
    private String s_name;

    public String getS_name() {
        return s_name;
    }
}
