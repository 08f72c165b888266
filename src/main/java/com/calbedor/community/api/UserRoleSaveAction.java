/*
 * Logs the received UserRoleModel's bbs id as a BaseAsyncTask warning, or a null message for a
 * null model; despite saveUserRole, nothing is persisted.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class UserRoleSaveAction implements rx.functions.Action1 {
  UserRoleSaveAction(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public void call(Object o)
  {
    saveUserRole((UserRoleModel)o);
  }
  
  public void saveUserRole(UserRoleModel model) {
    if (model == null)
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果 null");
    else
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果" + model.getBbs_id());
  }
}
