/*
 * Consumes an emitted UserRoleModel only by logging it: a warning under tag BaseAsyncTask carries
 * the bbs id, or a null message when the model is missing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class UserRoleResultLogAction implements rx.functions.Action1 {
  UserRoleResultLogAction(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public void call(Object o)
  {
    logUserRoleResult((UserRoleModel)o);
  }
  
  public void logUserRoleResult(UserRoleModel model) {
    if (model == null)
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果 null");
    else
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果" + model.getBbs_id());
  }
}
