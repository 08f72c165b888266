package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

/**
 * The account of a password login, handed to the bind-phone screen as extra "autohome_user".
 */
public class AutohomeUserModel extends BaseModel {
    public String userid;
    public String uid;
    public String name;
    public String token;
    public String mobile;
}
