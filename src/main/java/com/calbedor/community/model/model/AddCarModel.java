package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A car to follow, sent as follow_data: the chosen series.
 */
public class AddCarModel extends BaseModel {
    public List<CarSeriesModel> series_list = new ArrayList<CarSeriesModel>();
}
