/*
 * Base activity for the app: it registers itself with the application's activity list, optionally
 * attaches a sliding-back layout, reports sessions to Umeng analytics, and records page-view
 * events as saved PVLogModel rows. Every start made through the startActivity overrides stamps the
 * current page id under PAGE_FROM_KEY, so the opened page can record where it came from. The
 * openPage helpers all funnel into openPageForResultWithTransition and then applyTransition, and
 * finish pairs with the matching exit animation. The setContent helpers wrap content in a vertical
 * LinearLayout topped by a status-bar-height placeholder view whose color can be changed later.
 */
package com.calbedor.community.common.component;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.calbedor.community.common.BaseApplication;
import com.calbedor.community.common.R;
import com.calbedor.community.common.base.MessageListener;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.interfaces.ActivityFinishListener;
import com.calbedor.community.common.interfaces.ActivityMoveListener;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.SlidingBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity implements MessageListener, BaseInitialization, DynamicActionCallback, CircleActionListener {
    /**
     * 来源页的key
     */
    public static final String PAGE_FROM_KEY = "Page_From";
    /**
     * Passed as the request code for plain starts; any code of zero or below makes
     * openPageForResultWithTransition use startActivity instead of startActivityForResult.
     */
    private static final int INVALID_CODE = -1;
    protected SlidingBackLayout slidingBackLayout;
    private LinearLayout contentLayout;
    /**
     * Outer-instance reference, used as the Intent context.
     */
    public BaseActivity self = this;
    private ActivityMoveListener moveListener;
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and removed in onDestroy before super.onDestroy, so the
        // application's list holds this activity from creation until destruction.
        BaseApplication.getInstance().addActivity(this);
        //检查滑动返回配置
        slidingBackLayout = (SlidingBackLayout) LayoutInflater.from(this).
                inflate(R.layout.base_sliding_layout, null);

        // The layout is inflated even when sliding back is off, so the listener setters never see
        // a null field; it is attached, with a TransitionRunner as the default finish listener,
        // only when the subclass enables it.
        if (isSlidingBackEnabled()) {
            slidingBackLayout.attachToActivity(this);
            slidingBackLayout.setActivityChildFinishListener(new TransitionRunner(this));
        }
        // Runs during onCreate, so a subclass's getPageId must not depend on fields that its own
        // onCreate sets after calling super.
        if (shouldReportPage()) {
            trackPageView(getPageId());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired in every activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置滑动关闭监听
     */
    public void setActivityMoveListener(ActivityMoveListener moveListener) {
        this.moveListener = moveListener;
        slidingBackLayout.setActivityMoveListener(moveListener);
    }

    /**
     * 设置关闭Activity监听
     */
    public void setActivityFinishListener(ActivityFinishListener finishListener) {
        slidingBackLayout.setActivityChildFinishListener(finishListener);
    }

    /**
     * 是否开启侧滑
     */
    public boolean isSlidingBackEnabled() {
        // Off by default; subclasses return true to get the swipe-to-close layout.
        return false;
    }

    protected void setupViews() {
    }

    /**
     * 在指定容器中提交Fragment
     *
     * @param containerId 容器id
     * @param fragment    需要提交的Fragment
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        // commit throws IllegalStateException if called after the activity has saved its state, so
        // call this before onSaveInstanceState.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        ft.commit();
    }

    public void startActivityWithTransition(Intent intent) {
        startActivity(intent);
        // The animation must be set right after starting the activity for it to apply to this
        // transition.
        applyTransition(TransitionType.DEFAULT, true);
    }

    public void openPage(Class clazz) {
        openPageWithTransition(clazz, null, TransitionType.DEFAULT);
    }

    @Override
    public void openPageWithBundle(Class clazz, Bundle bundle) {
        openPageWithTransition(clazz, bundle, TransitionType.DEFAULT);
    }

    @Override
    public void openPageWithTransition(Class clazz, Bundle bundle, TransitionType transition) {
        // requestCode -1 routes this through a plain startActivity.
        openPageForResultWithTransition(clazz, bundle, INVALID_CODE, transition);
    }

    @Override
    public void openPageForResult(Class clazz, Bundle bundle, int requestCode) {
        openPageForResultWithTransition(clazz, bundle, requestCode, TransitionType.DEFAULT);
    }

    @Override
    public void openPageForResultWithTransition(Class clazz, Bundle bundle, int requestCode, TransitionType transition) {
        Intent intent = new Intent(self, clazz);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only positive codes request a result, so 0 and -1 both start the page without one.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        // Applied after either kind of start, so the new page enters with the chosen animation.
        applyTransition(transition, true);
    }

    @Override
    public void openUri(Uri uri) {
        // Opens the URI through an implicit intent with the app's custom action; the start still
        // passes through the startActivity override, so it carries PAGE_FROM_KEY too.
        Intent i = new Intent("com.calbedor.community.action_LAUNCH_INNER");
        i.setData(uri);
        startActivity(i);
    }

    /**
     * Package-private so BaseFragment can apply the host's animations. Each type has an enter pair
     * for opening and a reverse exit pair for closing; DEFAULT and PUSH_LEFT_RIGHT share the same
     * push animations, and both FADE types pass 0, meaning no animation, for the outgoing page.
     */
    void applyTransition(final TransitionType transType, boolean isEnter) {
        if (isEnter) {
            switch (transType) {
                case ZOOM_IN:
                    overridePendingTransition(R.anim.activity_pic_in, R.anim.activity_pic_normal);
                    break;
                case DEFAULT:
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case PUSH_LEFT_RIGHT:
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case PUSH_UP_DOWN:
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.fade_in, 0);
                    break;
                case FADE_NO_DURATION:
                    overridePendingTransition(R.anim.fade_in_no_duration, 0);
                    break;
            }
        } else {
            switch (transType) {
                case ZOOM_IN:
                    overridePendingTransition(R.anim.activity_pic_normal, R.anim.activity_pic_out);
                    break;
                case DEFAULT:
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                case PUSH_LEFT_RIGHT:
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    break;
                case PUSH_UP_DOWN:
                    overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
                    break;
                case FADE:
                    overridePendingTransition(R.anim.fade_out, 0);
                    break;
                case FADE_NO_DURATION:
                    overridePendingTransition(R.anim.fade_out_no_duration, 0);
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Every plain finish plays the DEFAULT exit animation, the reverse of the default enter
        // push.
        super.finish();
        applyTransition(TransitionType.DEFAULT, false);
    }

    @Override
    public void finishWithTransition(final TransitionType transType) {
        // Calls super.finish directly, so the overridden finish does not apply its DEFAULT
        // animation before this one.
        super.finish();
        applyTransition(transType, false);
    }

    public void hideKeyboard() {
        try {
            // The keyboard is hidden through the focused view's window token; with no focused view
            // nothing happens.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showKeyBoard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Any exception from the input service is printed and swallowed.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showCustom(message);
    }

    @Override
    public void startActivity(Intent intent) {
        // Tags every start with this page's id, replacing any PAGE_FROM_KEY value already in the
        // intent.
        intent.putExtra(PAGE_FROM_KEY, getPageId());
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra(PAGE_FROM_KEY, getPageId());
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 全屏且状态栏透明
     *
     * @param layoutRes 需要设置的layout
     */
    public void setFullScreenContentViewRes(@LayoutRes int layoutRes) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        setBaseFullScreenContentView(getLayoutInflater().inflate(layoutRes, null));
    }

    /**
     * 全屏且状态栏透明
     *
     * @param view view
     */
    public void setBaseFullScreenContentView(View view) {
        // The status bar becomes translucent and no placeholder is added, so this content draws
        // beneath it.
        enableTranslucentStatus();
        setContentView(view);
    }

    /**
     * 设置状态栏为默认颜色
     *
     * @param layoutRes 需要设置的layout
     */
    public void setBaseContentViewRes(@LayoutRes int layoutRes) {
        setBaseContentView(getLayoutInflater().inflate(layoutRes, null));
    }

    /**
     * 设置状态栏指定颜色
     *
     * @param layoutRes    需要设置的layout
     * @param statusColorRes 颜色res
     */
    public void setBaseContentViewResWithColor(@LayoutRes int layoutRes, @ColorRes int statusColorRes) {
        setContentViewWithColor(getLayoutInflater().inflate(layoutRes, null), statusColorRes);
    }

    /**
     * 设置状态栏为默认颜色
     *
     * @param contentView 需要设置的view
     */
    public void setBaseContentView(View contentView) {
        setContentViewWithColor(contentView, R.color.color_484848);
    }

    /**
     * 设置指定状态栏颜色
     *
     * @param contentView  需要设置的view
     * @param statusColorRes 颜色res
     */
    public void setContentViewWithColor(View contentView, @ColorRes int statusColorRes) {
        // Order matters: a fresh vertical layout is built, the status-bar placeholder is added as
        // its first child, and then the content fills the space below it. Each call builds a new
        // layout and placeholder, replacing the previous ones.
        initContentLayout();
        onImageRemoved(statusColorRes);
        getContentLayout().addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(getContentLayout());
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色res
     */
    public void setStatusBarColor(@ColorRes int colorRes) {
        // No effect until a setContent helper has created the placeholder, and none is created
        // below KitKat.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    // 在内容布局顶部加入状态栏高度的占位条
    private void onImageRemoved(@ColorRes int colorRes) {
        // Translucent status bars start at KitKat; below that no placeholder is created and
        // statusBarView stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView = new View(this);
            statusBarView.setBackgroundColor(getResources().getColor(colorRes));
            // Height equals the status bar, so the content starts just below the translucent bar.
            LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
            statusBarView.setLayoutParams(coverParams);
            contentLayout.addView(statusBarView);
        }
    }

    /**
     * 隐藏状态栏占位条
     */
    public void hideStatusBarView() {
        if (statusBarView != null) {
            // Collapsed to zero height rather than removed, so the view stays in place and
            // setStatusBarColor still reaches it.
            LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            coverParams.height = 0;
            statusBarView.setLayoutParams(coverParams);
        }
    }

    public LinearLayout getContentLayout() {
        // Built lazily on first access; building it also turns the status bar translucent.
        if (contentLayout == null) {
            initContentLayout();
        }
        return contentLayout;
    }

    private void initContentLayout() {
        enableTranslucentStatus();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }

    private void enableTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS lets the window draw beneath the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public String getPageId() {
        // Default id "0"; returning "-1" disables all tracking for the page.
        return "0";
    }

    @Override
    public boolean shouldReportPage() {
        return true;
    }

    @Override
    public void trackPageView(String pageID) {
        // A page view is an event whose id is the page id and which has no parameters.
        trackEvent(pageID, null);
    }

    @Override
    public void trackEvent(String eventID, HashMap<String, String> data) {
        // -1 不需要统计PV
        if ("-1".equals(getPageId())) {
            return;
        }
        // The source page comes from the extra written by the opener's startActivity, with "0"
        // when it is absent; for example a page opened by page "5" records "5" as its source.
        String fromPageID = getIntent().getStringExtra("Page_From");
        PVLogModel pvLogModel = new PVLogModel();
        if (!TextUtils.isEmpty(fromPageID)) {
            pvLogModel.setFromPageId(fromPageID);
        } else {
            pvLogModel.setFromPageId("0");
        }
        pvLogModel.setCurrentPageId(getPageId());
        pvLogModel.setEventId(eventID);
        // Without data, eventDataStr stays null and the record's last field prints empty.
        if (data != null) {
            pvLogModel.setEventData(data);
        }
        // Seconds since the epoch, stored as a string.
        pvLogModel.setTimestamp(System.currentTimeMillis() / 1000 + "");
        LogUtils.logDebug("CustomPvLog", pvLogModel.toString());
        // Writes the record to the local database through LitePal.
        pvLogModel.save();
    }
}
