/*
 * Logs a UserRoleModel as a warning under tag BaseAsyncTask, with its bbs id or with a separate
 * message when the model is null; nothing is shown on screen or stored.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

class UserRoleDisplayAction implements rx.functions.Action1 {
  UserRoleDisplayAction(CommunityRepository domain) { this.domain = domain; }
  
  final CommunityRepository domain;
  
  @Override
  public void call(Object o)
  {
    showUserRole((UserRoleModel)o);
  }
  
  public void showUserRole(UserRoleModel model) {
    if (model == null)
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果 null");
    else
      LogUtils.logWarning("BaseAsyncTask", "CommonDomain:输出结果" + model.getBbs_id());
  }
}
