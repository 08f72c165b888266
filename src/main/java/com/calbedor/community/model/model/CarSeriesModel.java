/*
 * Holds a car series' id and name as two public strings.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * A chosen car series.
 */
public class CarSeriesModel extends BaseModel {
    public String s_id;
    public String s_name;
}
