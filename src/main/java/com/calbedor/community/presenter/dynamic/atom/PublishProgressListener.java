/*
 * Receives PublishService's callbacks for one item and turns each into a message on
 * PublishPresenter's shared handler. This makes the presenter's hooks run on the handler's thread
 * rather than the caller's. After success or failure it unbinds the owning presenter's connection.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.support.annotation.Nullable;

import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.service.publish.PublishService;

class PublishProgressListener implements PublishService.PublishCallback {

    final PublishServiceConnection connection;
    final MediaItem bean;

    PublishProgressListener(PublishServiceConnection connection, MediaItem bean) {
        this.connection = connection;
        this.bean = bean;
    }

    @Override
    public void onTotal(int total) {
        PublishPresenter.handler.sendEmptyMessage(1);
    }

    @Override
    public void onProgress(int progress) {
        PublishPresenter.handler.sendMessage(PublishPresenter.handler.obtainMessage(2, progress));
    }

    @Override
    public void onStart() {
        PublishPresenter.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(int index, Object data) {
        // A success for another index is not forwarded, but the service is still unbound.
        if (index == bean.getIndex()) {
            PublishPresenter.handler.sendMessage(PublishPresenter.handler.obtainMessage(4, data));
        }
        // Unbinding can throw if the connection is already unbound, for example by onDestroy, so
        // the exception is caught and printed.
        try{
            connection.presenter.activity.unbindService(connection.presenter.connection);
        }catch(Exception e) {e.printStackTrace();}
    }

    @Override
    public void onFailure(@Nullable String erroMsg) {
        PublishPresenter.handler.sendMessage(PublishPresenter.handler.obtainMessage(5, erroMsg));
        try{
            connection.presenter.activity.unbindService(connection.presenter.connection);
        }catch(Exception e) {e.printStackTrace();}
    }

}
