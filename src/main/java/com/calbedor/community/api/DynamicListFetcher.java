/*
 * Fetches one page of MyDynamicModel entries using page, pageSize and dynamicType, then emits the
 * NetModel once before completing. The request goes through the repository's own client field
 * rather than the ApiClient singleton.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取我的动态代理类<br>
 *
 */
class DynamicListFetcher implements Observable.OnSubscribe<NetModel<List<MyDynamicModel>>> {

    final UserRepository api;
    final int page;
    final int pageSize;
    final int dynamicType;

    DynamicListFetcher(UserRepository api, int page, int pageSize, int dynamicType) {
        this.api = api;
        this.page = page;
        this.pageSize = pageSize;
        this.dynamicType = dynamicType;
    }

    @Override
    public void call(Subscriber<? super NetModel<List<MyDynamicModel>>> t) {
        fetchDynamics(t);
    }

    public void fetchDynamics(Subscriber<? super NetModel<List<MyDynamicModel>>> subscriber) {
        NetModel<List<MyDynamicModel>> result = null;
        try {
            result = api.client.getMyDynamics(page, pageSize, dynamicType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If getMyDynamics throws IOException, null is emitted instead of an error. Downstream
        // code must accept a null model; DynamicContentFormatter already returns early on one.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
