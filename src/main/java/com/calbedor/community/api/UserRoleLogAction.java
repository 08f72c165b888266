/*
 * Writes a BaseAsyncTask warning for the emitted UserRoleModel: the bbs id when a model arrives, a
 * null message when it does not. Nothing else happens.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class UserRoleLogAction implements rx.functions.Action1 {
  UserRoleLogAction(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public void call(Object o)
  {
    logUserRole((UserRoleModel)o);
  }
  
  public void logUserRole(UserRoleModel model) {
    if (model == null)
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果 null");
    else
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果" + model.getBbs_id());
  }
}
