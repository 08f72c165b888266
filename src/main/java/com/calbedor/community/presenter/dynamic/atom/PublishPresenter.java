/*
 * Drives one publish through PublishService for a screen. bindPublishService binds only when
 * prepareData is true, and the connection then hands the item from getCarrier to the service. The
 * service's callbacks come back as numbered messages on a handler that calls this presenter's
 * hooks. The handler is static, so all instances share it, and the latest constructor or service
 * connection decides which presenter receives messages. The service is unbound when publishing
 * succeeds or fails, and again in onDestroy.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.data.PublishContracts;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.service.publish.PublishService;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Base for screens that publish a MediaItem through PublishService. The item comes from
 * getCarrier, and progress, success and failure come back through the handler.
 */
public abstract class PublishPresenter extends BaseComponent implements PublishContracts.Callback, PublishContracts.PublishStatus {

    BaseActivity activity;

    /**
     * One connection per presenter; the same object must be passed to bindService and
     * unbindService.
     */
    ServiceConnection connection = new PublishServiceConnection(this);

    /**
     * Shared by all instances and replaced by each constructor; PublishProgressListener posts to
     * it and PublishServiceConnection points it at its presenter.
     */
    static PublishHandler handler;

    public PublishPresenter(BaseActivity activity) {
        this.activity = activity;
        handler = new PublishHandler(new WeakReference<>(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(activity != null) {
            // unbindService throws when the connection is not bound, for example after the
            // listener has already unbound it, so the exception is caught and printed.
            try{
                activity.unbindService(connection);
            }catch(Exception e) {e.printStackTrace();}
        }
    }

    public void bindPublishService() {
        // Binds only when prepareData is true. Publishing starts in
        // PublishServiceConnection.onServiceConnected.
        if(prepareData()) {
            // bind publish service
            Intent i = new Intent(activity, PublishService.class);
            activity.bindService(i, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Empty hooks that subclasses may override; handler message 2 calls onProgress and message 3
     * calls onPublishComplete.
     */
    public void onProgress(int progress) {

    }

    @Deprecated
    public void onPublishComplete() {

    }

    /**
     * 返回所选位置信息的json，没有位置信息时返回各字段为空的默认json
     *
     * "lbs_city", "lbs_landmark", "lbs_address", "lbs_lon", "lbs_lat"
     *
     * @return
     */
    public static @NonNull String buildLbsJson(BaiduLocationHelper.LocationInfo locationInfo) {
        // Returned unchanged when locationInfo is null: empty strings for the text fields and 0
        // for both coordinates.
        String defaultLbs = "{\"lbs_city\": \"\",\"lbs_landmark\": \"\",\"lbs_address\":\"\",\"lbs_lon\": 0,\"lbs_lat\": 0}";
        if(locationInfo != null) {
            JSONObject joLbs = new JSONObject();
            JsonUtils.putJsonValue(joLbs, "lbs_city", locationInfo.getDistrict());
            JsonUtils.putJsonValue(joLbs, "lbs_landmark", locationInfo.getLocationDescription());
            JsonUtils.putJsonValue(joLbs, "lbs_address", locationInfo.getCity());
            // Coordinates go in as Double values, so they appear as JSON numbers like the zeros in
            // the default.
            JsonUtils.putJsonValue(joLbs, "lbs_lon", Double.valueOf(locationInfo.getLongitude()));
            JsonUtils.putJsonValue(joLbs, "lbs_lat", Double.valueOf(locationInfo.getLatitude()));
            defaultLbs = joLbs.toString();
        }
        return defaultLbs;
    }


    /**
     * Created with no Looper argument, so it uses the Looper of the thread that ran the
     * constructor and handles messages on that thread. It holds the presenter weakly, so it does
     * not keep a finished screen alive, and messages that arrive after the presenter is collected
     * are dropped.
     */
    static class PublishHandler extends Handler {
        WeakReference<PublishPresenter> presenterRef;

        public PublishHandler(WeakReference<PublishPresenter> presenterRef) {
            this.presenterRef = presenterRef;
        }

        public void setPresenter(WeakReference<PublishPresenter> presenterRef) {
            this.presenterRef = presenterRef;
        }

        @Override
        public void handleMessage(Message msg) {

            PublishPresenter presenter = presenterRef.get();

            if (presenter == null) return;

            // Codes: 1 total, 2 progress with an Integer in obj, 3 start of publishing, 4 success
            // with the result in obj, 5 failure with a String in obj; any other code is ignored.
            // These must match what PublishProgressListener sends.
            switch (msg.what) {
                case 1:
                    presenter.onTotal(msg.arg1);
                    break;
                case 2:
                    presenter.onProgress((Integer) msg.obj);
                    break;
                case 3:
                    presenter.onPublishComplete();
                    break;
                case 4:
                    presenter.onSuccess(msg.obj);
                    break;
                case 5:
                    presenter.onFailure((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
