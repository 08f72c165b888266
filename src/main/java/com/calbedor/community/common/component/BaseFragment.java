/*
 * Base fragment mirroring BaseActivity's navigation and page tracking: it starts pages with its
 * own page id as the source, borrows the host activity's transition animations and finish methods,
 * and forwards resume, pause and destroy callbacks to the ActivityLifecycle returned by
 * getPresenter.
 */
package com.calbedor.community.common.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.common.utils.LogUtils;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment implements BaseInitialization, CircleActionListener {
    private static final int INVALID_CODE = -1;
    public BaseActivity activity;
    ActivityLifecycle lifecycleHolder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) activity;
        // A new BaseComponent is created on every attach as the default lifecycle target.
        lifecycleHolder = new BaseComponent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldReportPage()) {
            // Tracked each time the view is created, so every recreated view records another page
            // view.
            trackPageView(getPageId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle forwarding needs getPresenter to return non-null, as its @NonNull promises; an
        // override must keep that.
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    @NonNull
    protected ActivityLifecycle getPresenter() {
        // Subclasses override this to attach their own presenter in place of the default holder.
        return lifecycleHolder;
    }

//  启动Activity

    @Override
    public void openPageWithBundle(Class clazz, Bundle bundle) {
        openPageForResultWithTransition(clazz, bundle, INVALID_CODE, TransitionType.DEFAULT);
    }

    @Override
    public void openPageWithTransition(Class clazz, Bundle bundle, TransitionType transition) {
        openPageForResultWithTransition(clazz, bundle, INVALID_CODE, transition);
    }

    @Override
    public void openPageForResult(Class clazz, Bundle bundle, int requestCode) {
        openPageForResultWithTransition(clazz, bundle, requestCode, TransitionType.DEFAULT);
    }

    @Override
    public void openPageForResultWithTransition(Class clazz, Bundle bundle, int requestCode, TransitionType transition) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(BaseActivity.PAGE_FROM_KEY, getPageId());
        // Starting through the fragment lets a result come back to the fragment's own
        // onActivityResult.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        // The animation is applied through the host, which is why applyTransition is
        // package-private.
        activity.applyTransition(transition, true);
    }

    @Override
    public void openUri(Uri uri) {
        // Same implicit intent as BaseActivity.openUri, started from the fragment.
        Intent i = new Intent("com.calbedor.community.action_LAUNCH_INNER");
        i.setData(uri);
        startActivity(i);
    }

//    关闭Activity

    @Override
    public void finish() {
        // Closing the fragment closes its whole host activity, with the host's exit animation.
        activity.finish();
    }

    @Override
    public void finishWithTransition(TransitionType transType) {
        activity.finishWithTransition(transType);
    }

    //    页面统计

    @Override
    public String getPageId() {
        return "0";
    }

    @Override
    public void trackPageView(String pageID) {
        trackEvent(pageID, null);
    }

    @Override
    public boolean shouldReportPage() {
        return true;
    }

    @Override
    public void trackEvent(String eventID, HashMap<String, String> data) {
        // -1 不需要统计PV
        if ("-1".equals(getPageId())) {
            return;
        }
        // A detached fragment has no host intent to read, so nothing is recorded.
        if (getActivity() == null) {
            return;
        }
        // The source page is the one that opened the host activity.
        String fromPageID = getActivity().getIntent().getStringExtra(BaseActivity.PAGE_FROM_KEY);
        PVLogModel pvLogModel = new PVLogModel();
        if (!TextUtils.isEmpty(fromPageID)) {
            pvLogModel.setFromPageId(fromPageID);
        } else {
            pvLogModel.setFromPageId("0");
        }
        pvLogModel.setCurrentPageId(getPageId());
        pvLogModel.setTimestamp(System.currentTimeMillis() + "");
        pvLogModel.setEventId(eventID);
        if (data != null) {
            pvLogModel.setEventData(data);
        }
        // This later call overwrites the millisecond timestamp, so the saved value is in seconds,
        // like BaseActivity's.
        pvLogModel.setTimestamp(System.currentTimeMillis() / 1000 + "");
        LogUtils.logDebug("CustomPvLog", pvLogModel.toString());
        pvLogModel.save();
    }
}
