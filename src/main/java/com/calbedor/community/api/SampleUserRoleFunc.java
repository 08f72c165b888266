/*
 * Returns a fixed UserRoleModel, bbs id "111" and role id "1", with no query behind it, after
 * writing a warning under tag BaseAsyncTask that includes the bbs id.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class SampleUserRoleFunc implements rx.functions.Func0 {
  SampleUserRoleFunc(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public Object call()
  {
    return sampleUserRole();
  }
  
  public UserRoleModel sampleUserRole() {
    UserRoleModel model = new UserRoleModel();
    model.setBbs_id("111");
    model.setRoleid("1");
    
    LogUtils.logWarning("BaseAsyncTask", "CommonDomain:执行查询" + model.getBbs_id());
    return model;
  }
}
