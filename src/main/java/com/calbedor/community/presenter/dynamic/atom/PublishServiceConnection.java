package com.calbedor.community.presenter.dynamic.atom;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.service.publish.PublishService;

import java.lang.ref.WeakReference;

/**
 * Connects to PublishService and hands it the item to publish once bound.
 */
class PublishServiceConnection implements ServiceConnection {

    final PublishPresenter presenter;

    PublishServiceConnection(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MediaItem bean = presenter.getItem();
        // The binder is cast directly, so this connection only works with the in-process
        // PublishService.
        PublishService.ServiceBinder binder = (PublishService.ServiceBinder) service;
        binder.setCallback(new PublishProgressListener(this, bean));

        // transfer new presenter to handler, and handle message
        PublishPresenter.handler.setPresenter(new WeakReference<>(presenter));

        // schedule data for publish
        binder.publish(bean.getIndex(), bean);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The presenter unbinds its own connection when the service connection is lost.
        presenter.activity.unbindService(presenter.connection);
    }

}
