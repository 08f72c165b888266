/*
 * Produces a UserRoleModel from constants rather than a lookup, always bbs id "111" and role id
 * "1", logging the bbs id as a BaseAsyncTask warning before returning it.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class UserRoleFunc implements rx.functions.Func0 {
  UserRoleFunc(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public Object call()
  {
    return createUserRole();
  }
  
  public UserRoleModel createUserRole() {
    UserRoleModel model = new UserRoleModel();
    model.setBbs_id("111");
    model.setRoleid("1");
    
    LogUtils.logWarning("BaseAsyncTask", "CommonDomain:执行查询" + model.getBbs_id());
    return model;
  }
}
