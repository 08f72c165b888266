/*
 * doOnNext hook in CircleApi.getCircleMembers. onMemberResult has an empty body, so each result
 * passes on unchanged.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleMemberResult;

import rx.functions.Action1;

class CircleMemberSink implements Action1 {

    final CircleApi api;

    CircleMemberSink(CircleApi api) {
        this.api = api;
    }

    @Override
    public void call(Object o) {
        onMemberResult((NetModel<CircleMemberResult>) o);
    }

    public void onMemberResult(NetModel<CircleMemberResult> result){
    }
}
