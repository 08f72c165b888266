/*
 * Connects the presenter to the in-process publish service: on connection it takes the service
 * from the local binder, stores it as the presenter's publisher and registers the presenter's
 * publish callback.
 */
package com.calbedor.community.presenter.publish;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calbedor.community.service.publish.PostPublishService;

class PublishServiceConnection implements ServiceConnection {
    final DynamicPublishPresenter presenter;

    PublishServiceConnection(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Refreshes the request's uid and ticket; the returned carrier is not used here.
        presenter.getCarrier();
        PostPublishService.LocalBinder localBinder = (PostPublishService.LocalBinder) binder;
        presenter.publisher = localBinder.getService();
        presenter.publisher.setCallback(presenter.publishCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
