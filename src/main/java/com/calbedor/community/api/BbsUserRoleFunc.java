/*
 * Builds a UserRoleModel without any lookup: the bbs id is always "111" and the role id "1", and a
 * warning under tag BaseAsyncTask records the bbs id before the model is returned.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class BbsUserRoleFunc implements rx.functions.Func0 {
  BbsUserRoleFunc(CommunityRepository domain) { this.domain = domain; }
  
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
