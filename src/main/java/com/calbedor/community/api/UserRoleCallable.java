/*
 * Builds a UserRoleModel with fixed board id and role id values and logs it, without making any
 * network call. CommunityRepository.loadRolesBackground uses it as its loader.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.UserRoleModel;

import rx.functions.Func0;

/**
 * 返回固定的用户角色数据
 */

class UserRoleCallable implements Func0<UserRoleModel> {
    final CommunityRepository repository;

    UserRoleCallable(CommunityRepository repository) {
        this.repository = repository;
    }

    @Override
    public UserRoleModel call() {
        return createUserRole();
    }

    public UserRoleModel createUserRole() {


        UserRoleModel userRoleModel = new UserRoleModel();
        userRoleModel.setBbs_id("111");
        userRoleModel.setRoleid("1");
        // The log reads the board id back from the model just built, so it always shows the fixed
        // value.
        LogUtils.logWarning("BaseAsyncTask", "CommonDomain:执行查询" + userRoleModel.getBbs_id());

        return userRoleModel;


    }


}
