/*
 * Runs start-up work as a started service. It fetches the system configuration, passing the user's
 * ticket when a session is logged in, and asks the location helper for a low-power location fix.
 * Both callbacks hold this instance. The location callback posts a delayed stop through handler,
 * and onDestroy clears every listener on the location helper.
 */
package com.calbedor.community.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calbedor.community.api.CommunityRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.model.model.UserInfoModel;

public class InitService extends Service {
    public static final String TAG = "InitService";
    /**
     * Its -1 message stops this service. It binds to the thread that builds the service.
     */
    Handler handler = new InitHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays null for a logged-out user, so the config request goes out without a ticket.
        String uc_ticket = null;
        if (UserSession.getInstance().isLoggedIn()) {
            UserInfoModel user = UserSession.getInstance().loadUserInfo();
            uc_ticket = user.getUc_ticket();
        }

        CommunityRepository.getInstance().loadSystemConfig(uc_ticket, new SystemConfigCallback(this));
        BaiduLocationHelper.getInstance().startBatterySavingLocation(new InitLocationCallback(this));
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Clears every listener on the shared helper, including one whose result never arrived.
        BaiduLocationHelper.getInstance().clearListeners();
        super.onDestroy();
    }

    private class TimeoutTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // 1分钟后停止服务
            handler.sendEmptyMessageDelayed(-1, 60000);
            return null;
        }
    }
}
