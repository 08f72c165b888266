/*
 * A LitePal DataSupport row holding the user's role in one circle, with both bbs_id and roleid
 * kept as strings, whereas MyDynamicModel keeps bbs_id as an int.
 */
package com.calbedor.community.model.model;

import org.litepal.crud.DataSupport;

/**
 * The user's role in a circle.
 */
public class UserRoleModel extends DataSupport {
    private String bbs_id;
    private String roleid;

    public String getBbs_id() {
        return bbs_id;
    }

    public void setBbs_id(String bbs_id) {
        this.bbs_id = bbs_id;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
