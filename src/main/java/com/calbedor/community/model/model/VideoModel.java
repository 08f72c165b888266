/*
 * Holds a video reference: an id, width, height, a speed value and a play URL, all kept as strings
 * with plain getters and setters. Width and height are not parsed into numbers here, so any
 * arithmetic on them needs a conversion by the caller.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *优酷sdk视频 model
 */
public class VideoModel extends BaseModel {


    private String v_pk;         //视频id
    private String v_w;         //宽
    private String v_h;         //高
    private String v_sp;         //速度  优酷不需要

    private String v_src;         //播放地址

    public String getV_pk() {
        return v_pk;
    }

    public void setV_pk(String v_pk) {
        this.v_pk = v_pk;
    }

    public String getV_w() {
        return v_w;
    }

    public void setV_w(String v_w) {
        this.v_w = v_w;
    }

    public String getV_h() {
        return v_h;
    }

    public void setV_h(String v_h) {
        this.v_h = v_h;
    }

    public String getV_sp() {
        return v_sp;
    }

    public void setV_sp(String v_sp) {
        this.v_sp = v_sp;
    }

    public String getV_src() {
        return v_src;
    }

    public void setV_src(String v_src) {
        this.v_src = v_src;
    }
}
