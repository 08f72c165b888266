/*
 * Holds a third-party video reference: its id, a type string, width and height, a platform
 * authorization id, a play URL and a view value, all as strings with plain getters and setters.
 * Nothing here validates or converts them, so width and height stay text, and an absent JSON key
 * leaves its field null.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/*
 *第三方视频 model
 */
public class VideoOtherModel extends BaseModel {


    private String v_vid;         //视频id
    private String v_type;         //类型
    private String v_w;         //宽
    private String v_h;         //高
    private String client_id;         //  视频平台授权ID
    private String v_src;         //播放地址
    private String v_view;

    public String getV_vid() {
        return v_vid;
    }

    public void setV_vid(String v_vid) {
        this.v_vid = v_vid;
    }

    public String getV_type() {
        return v_type;
    }

    public void setV_type(String v_type) {
        this.v_type = v_type;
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

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getV_src() {
        return v_src;
    }

    public void setV_src(String v_src) {
        this.v_src = v_src;
    }

    public String getV_view() {
        return v_view;
    }

    public void setV_view(String v_view) {
        this.v_view = v_view;
    }
}
