/*
 * Identity map stage for CircleApi.getCircleMembers: call casts the emitted
 * NetModel<CircleMemberResult>, and passThrough returns that same object, null included.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleMemberResult;

import rx.functions.Func1;

class CircleMemberPassThrough implements Func1 {

    final CircleApi api;

    CircleMemberPassThrough(CircleApi api) {
        this.api = api;
    }

    @Override
    public Object call(Object o) {
        return passThrough((NetModel<CircleMemberResult>) o);
    }

    public NetModel<CircleMemberResult> passThrough(NetModel<CircleMemberResult> result){
        return result;
    }
}
