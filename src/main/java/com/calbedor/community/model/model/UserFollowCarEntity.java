package com.calbedor.community.model.model;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A car brand the user follows (certified when the licence is checked), with its series.
 */
public class UserFollowCarEntity extends DataSupport implements Serializable {
    private String b_name;
    private String b_logo;
    private boolean certified;
    private List<SeriesListEntity> series_list;

    public String getB_name() {
        return b_name;
    }

    public String getB_logo() {
        return b_logo;
    }

    public boolean isCertified() {
        return certified;
    }

    public List<SeriesListEntity> getSeries_list() {
        return series_list;
    }
}
