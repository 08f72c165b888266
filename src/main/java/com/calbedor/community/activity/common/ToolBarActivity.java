/*
 * Wraps a subclass's content view with a toolbar, either stacked above the content or laid over a
 * full-screen content area, and lazily adds an ErrorLayout overlay that the loading, content and
 * error state methods switch. It also tints the status bar on API 19 and later, can register with
 * EventBus for the activity's lifetime, times toolbar double taps through two listener classes
 * sharing the click-time fields, and logs page events. One of the content-view setters must run
 * before getToolBar, setTitle or getErrorLayout.
 */
package com.calbedor.community.activity.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calbedor.community.R;
import com.calbedor.community.api.PvLogDomain;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.component.BaseMVPActivity;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.ToolBarLayout;
import com.calbedor.community.model.model.eventmodel.Event_Null;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public abstract class ToolBarActivity extends BaseMVPActivity implements DynamicActionCallback, ReplyInputCallback {
    private RelativeLayout contentLayout;
    /**
     * Must be switched on through setEventBusEnabled before this class's onCreate runs, since
     * registration happens there and onDestroy unregisters on the same flag.
     */
    private boolean eventBusEnabled = false;
    private ErrorLayout errorLayout;
    /**
     * Millisecond tap times shared with both toolbar click listeners; both are reset to 0 after a
     * detected double tap.
     */
    long lastClickTime = 0;

    private com.readystatesoftware.systembartint.SystemBarTintManager tintManager;
    long currentClickTime = 0;
    private ToolBarLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (this.eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds a vertical LinearLayout: the toolbar at R.dimen.toolbar_height on top, then a
     * RelativeLayout with id content_view_layout holding the view at full size, into which
     * getErrorLayout later adds its overlay.
     */
    public void setAhContentView(View view) {
        initStatusBarTint();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        this.toolBar = (ToolBarLayout) LayoutInflater.from(this).inflate(getToolBarLayoutId(), null);
        this.toolBar.setOnClickListener(new ToolBarClickListener(this));
        this.contentLayout = new RelativeLayout(this);
        this.contentLayout.setId(R.id.content_view_layout);
        this.contentLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        root.addView(this.toolBar, new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.toolbar_height)));
        root.addView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));
        if (Build.VERSION.SDK_INT >= 19) {
            root.setFitsSystemWindows(true);
        }
        setContentView(root);
    }

    /**
     * The content goes in first and the toolbar second in one RelativeLayout, so the toolbar at
     * R.dimen.toolbar_height_home draws over the top of full-screen content; initStatusBarTint is
     * not called here, so the status bar color methods stay no-ops unless it is called separately.
     */
    public void setContentViewRelativeLayout(View contentView) {
        RelativeLayout root = new RelativeLayout(this);
        this.toolBar = (ToolBarLayout) LayoutInflater.from(this).inflate(getToolBarLayoutId(), null);
        this.toolBar.setOnClickListener(new ToolBarLayoutClickListener(this));
        this.contentLayout = new RelativeLayout(this);
        this.contentLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -1));
        root.addView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));
        root.addView(this.toolBar, new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.toolbar_height_home)));
        setBaseFullScreenContentView(root);
    }

    @LayoutRes
    protected int getToolBarLayoutId() {
        return R.layout.tool_bar_layout;
    }

    /**
     * Hook for the toolbar click listeners' double tap; empty unless a subclass overrides it.
     */
    public void onToolBarDoubleClicked() {
    }

    @TargetApi(19)
    public void initStatusBarTint() {
        if (Build.VERSION.SDK_INT >= 19) {
            // 67108864 is WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; the tint manager
            // then paints the area behind the status bar in the toolbar color.
            getWindow().addFlags(67108864);
            this.tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            this.tintManager.setStatusBarTintColor(getResources().getColor(getToolBarColorId()));
            this.tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void setStatusBarColor(@ColorRes int resId) {
        // tintManager is only created by initStatusBarTint on API 19 or later; until then this and
        // the next two methods do nothing.
        if (this.tintManager != null) {
            this.tintManager.setStatusBarTintColor(getResources().getColor(resId));
        }
    }

    public void resetStatusBarColor() {
        if (this.tintManager != null) {
            this.tintManager.setStatusBarTintColor(getResources().getColor(getToolBarColorId()));
        }
    }

    public void setStatusBarTintEnabled(boolean enable) {
        if (this.tintManager != null) {
            this.tintManager.setStatusBarTintEnabled(enable);
        }
    }

    @ColorRes
    protected int getToolBarColorId() {
        return R.color.tool_bar_background;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (!super.onOptionsItemSelected(item)) {
            return false;
        } else {
            return true;
        }
    }

    public void setContentViewById(int viewId) {
        setAhContentView(getLayoutInflater().inflate(viewId, null));
    }

    public void setContentViewRelativeLayoutById(int viewId) {
        setContentViewRelativeLayout(getLayoutInflater().inflate(viewId, null));
    }

    public ToolBarLayout getToolBar() {
        if (this.toolBar != null) {
            return this.toolBar;
        }
        // Only the content-view setters create the toolbar, so calling this earlier throws.
        throw new IllegalArgumentException("please use setAhContentView() init view");
    }

    public ErrorLayout getErrorLayout() {
        // Created on first use and added last to the content container at full size so it sits
        // above the content; contentLayout must already exist.
        if (this.errorLayout == null) {
            this.errorLayout = new ErrorLayout(this);
            this.contentLayout.addView(this.errorLayout, new ViewGroup.LayoutParams(-1, -1));
        }
        return this.errorLayout;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.toolBar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void showLoadingState() {
        // Error type 2 is used for loading, 4 for content and 1 for error; AHWebViewClient passes
        // the same values directly.
        getErrorLayout().setErrorType(2);
    }

    @Override
    public void showContentState() {
        getErrorLayout().setErrorType(4);
    }

    @Override
    public void showErrorState(String errorMessage) {
        getErrorLayout().setErrorType(1);
    }

    /**
     * Unchecked cast: a wrong T surfaces as a ClassCastException where the result is assigned.
     */
    public <T extends View> T findViewByIdTyped(@IdRes int id) {
        return (T) findViewById(id);
    }

    public boolean isEventBusEnabled() {
        return this.eventBusEnabled;
    }

    public void setEventBusEnabled(boolean enabled) {
        this.eventBusEnabled = enabled;
    }

    /**
     * Gives every subclass at least one onEvent method, which EventBus 2 requires for register to
     * succeed.
     */
    public void onEventMainThread(Event_Null status) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void trackPageView(String eventId) {
        trackEvent(eventId, null);
    }

    @Override
    public void trackEvent(String eventId, HashMap<String, String> eventProperty) {
        // Pages with id "-1" log nothing; a missing source page is logged as "0", and each entry
        // goes to the debug log before being saved.
        if (!"-1".equals(getPageId())) {
            String formPageId = getIntent().getStringExtra("Page_From");
            PVLogModel mPVLogModel = new PVLogModel();
            if (!TextUtils.isEmpty(formPageId)) {
                mPVLogModel.setFromPageId(formPageId);
            } else {
                mPVLogModel.setFromPageId("0");
            }
            mPVLogModel.setCurrentPageId(getPageId());
            mPVLogModel.setTimestamp("" + System.currentTimeMillis());
            mPVLogModel.setEventId(eventId);
            if (eventProperty != null) {
                mPVLogModel.setEventData(eventProperty);
            }
            LogUtils.logDebug("CustomPvLog", mPVLogModel.toString());
            PvLogDomain.getInstance().savePvLog(mPVLogModel);
        }
    }
}
