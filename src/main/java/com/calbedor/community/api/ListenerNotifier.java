/*
 * RxJava Action1 that ignores the value it receives and only calls onStart on the stored
 * LoadableView, so each invocation signals one start.
 */
package com.calbedor.community.api;

import com.calbedor.community.data.LoadableView;

import rx.functions.Action1;

class ListenerNotifier implements Action1<Object> {
    final DynamicDomain domain;
    final LoadableView listener;

    ListenerNotifier(DynamicDomain dynamicdomain, LoadableView loadableview) {
        this.domain = dynamicdomain;
        listener = loadableview;
    }

    @Override
    public void call(Object obj) {
        listener.onStart();
    }
}
