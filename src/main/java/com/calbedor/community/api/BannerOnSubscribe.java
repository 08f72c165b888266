/*
 * Fetches the banner list when an RxJava Observable is subscribed. call casts the raw subscriber
 * and passes it to fetchBanners, which runs a BannerRequest built with the banner URL through
 * ApiClient. It then emits the resulting NetModel and completes the stream.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

class BannerOnSubscribe implements Observable.OnSubscribe
{

    final DynamicDomain domain;
    BannerOnSubscribe(DynamicDomain domain)
    {
        this.domain = domain;
    }
    @Override
    public void call(Object obj)
    {
        fetchBanners((Subscriber)obj);
    }

    public void fetchBanners(Subscriber<? super NetModel<ArrayList<BannerModel>>> listdy)
    {
        NetModel<ArrayList<BannerModel>> netmodel = null;
        try
        {
            netmodel = (NetModel)ApiClient.getInstance().executeRaw(new BannerRequest(this, ApiUrls.bannerUrl));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // Emitted even when the request failed: an IOException leaves netmodel null, so
        // subscribers get onNext(null) and then onCompleted, never onError.
        listdy.onNext(netmodel);
        listdy.onCompleted();
    }
}
