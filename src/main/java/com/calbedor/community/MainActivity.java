/*
 * Shows one of four fragments in a single container and hides the rest, so each tab keeps its
 * views and state across switches. onCreate builds the fragments, reuses any that the fragment
 * manager restored under the tags main_tab_0 to main_tab_3, and commits them all hidden. It then
 * selects tab 0 and applies a topage extra; onNewIntent applies that extra again for later
 * intents. currentTab is the state that selectTab reads and writes. EventBus events update the
 * unread badge on tab 2, and onCreate also starts two services, a handler post, a repeating timer
 * task, a session sign-in, a report-type load and an update check.
 */
package com.calbedor.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.data.Refreshable;
import com.calbedor.community.data.mine.UpdateVersionView;
import com.calbedor.community.fragment.CircleHomeFragment;
import com.calbedor.community.fragment.HomeNewFragment;
import com.calbedor.community.fragment.MessageFragment;
import com.calbedor.community.fragment.OwnerZoomScrollViewFragment;
import com.calbedor.community.helper.UpdateDialogHelper;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.presenter.profile.AppSettingPresenter;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;
import com.calbedor.community.presenter.profile.MessageCountPresenter;
import com.calbedor.community.service.InitService;
import com.calbedor.community.service.UploadPvService;

import java.util.Timer;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import de.greenrobot.event.EventBus;

/**
 * The main screen: hosts the four tabs (home, circles, messages, mine), starts the start-up work
 * and keeps the message badge up to date.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, UpdateVersionView {
    /**
     * 60 * 1000 ms: the timer task runs at once, then repeats about once a minute.
     */
    private static final long MESSAGE_COUNT_PERIOD = 60 * 1000;
    /**
     * Index i of TAB_IDS, tabs and fragments always refers to the same tab. Index 2 must be the
     * message tab, whose view is cast to BGABadgeTextView.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_circle, R.id.main_tab_message, R.id.main_tab_owner};
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is selected yet, so the first selectTab(0) takes the show/hide path rather
     * than the refresh path.
     */
    private int currentTab = -1;
    private final Handler handler = new Handler();
    private final MessageBadgePresenter badgePresenter = new MessageBadgePresenter();
    private Timer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentViewRes(R.layout.main_activity);
        fragments[0] = new HomeNewFragment();
        fragments[1] = new CircleHomeFragment();
        fragments[2] = new MessageFragment();
        fragments[3] = new OwnerZoomScrollViewFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
            // When the activity is recreated, the manager may already hold a fragment under this
            // tag. Reusing it avoids adding a second copy, and the freshly built instance in the
            // array is dropped.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            } else {
                transaction.add(R.id.main_container, fragments[i], "main_tab_" + i).hide(fragments[i]);
            }
        }
        // commitNow applies the adds synchronously, so the show/hide transaction in selectTab
        // finds the fragments already attached.
        transaction.commitNow();
        selectTab(0);
        // Runs after selectTab(0), so currentTab is already 0. A topage extra therefore makes the
        // selectTab(0) inside navigateToPage take the refresh branch.
        navigateToPage(getIntent());

        // Registered here and unregistered in onDestroy; both onEventMainThread methods receive
        // events on the main thread.
        EventBus.getDefault().register(this);
        startService(new Intent(this, InitService.class));
        startService(new Intent(this, UploadPvService.class));
        handler.post(new MessageCountRunnable(this));
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask(this), 0, MESSAGE_COUNT_PERIOD);
        // Only a logged-in session sends its stored uc_ticket to loginSignIn, and the result goes
        // to LoginSignInCallback.
        if (UserSession.getInstance().isLoggedIn()) {
            UserRepository.getInstance().loginSignIn(UserSession.getInstance().loadUserInfo().getUc_ticket(), new LoginSignInCallback(this));
        }
        new MessageCountPresenter().loadReportTypes();
        new AppSettingPresenter(this).checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        navigateToPage(intent);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its task stops running on the timer thread once the activity
        // is gone.
        refreshTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tag is the tab index set in onCreate.
        selectTab((Integer) v.getTag());
    }

    /**
     * The "topage" extra names a page of the home tab.
     */
    private void navigateToPage(Intent intent) {
        String page = intent.getStringExtra(HomeNewFragment.TOPAGE_KEY);
        // Without the extra nothing changes. With it, the home tab is selected first, and the cast
        // relies on fragments[0] being the home fragment built or restored under main_tab_0.
        if (page != null) {
            selectTab(0);
            ((HomeNewFragment) fragments[0]).navigateToPage(page);
        }
    }

    /**
     * Shows the chosen fragment and hides the other three in one transaction, marks only the
     * chosen tab view as selected, and records the index.
     */
    private void selectTab(int index) {
        if (index == currentTab) {
            // A tab selected again refreshes its page.
            if (fragments[index] instanceof Refreshable) {
                ((Refreshable) fragments[index]).refresh();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Unlike the commitNow in onCreate, commit is asynchronous, so the transaction runs on a
        // later main-thread pass.
        transaction.commit();
        currentTab = index;
    }

    /**
     * The unread counts: their sum on the message tab's badge.
     */
    public void onEventMainThread(MessageCountModel model) {
        // Example: 2 replies, 3 likes and 0 notices show "5". A sum of 0 hides the badge rather
        // than showing "0".
        int count = model.getReply() + model.getLike() + model.getNotice();
        BGABadgeTextView messageTab = (BGABadgeTextView) tabs[2];
        if (count > 0) {
            messageTab.showTextBadge(String.valueOf(count));
        } else {
            messageTab.hiddenBadge();
        }
    }

    /**
     * A push message asks for the counts again.
     */
    public void onEventMainThread(String event) {
        // Any other string event is ignored; putting the constant first means a null event returns
        // false instead of throwing.
        if ("refresh_new_message_num".equals(event)) {
            refreshMessageCount();
        }
    }

    /**
     * A version on offer shows the update dialog, at most once a day.
     */
    @Override
    public void showUpdateVersion(UpdateVersionModel model) {
        UpdateDialogHelper.showUpdateDialog(this, model, true);
    }

    /**
     * A failed check shows nothing.
     */
    @Override
    public void onCheckUpdateFailed(String msg) {
    }

    /**
     * Delegates to the single badge presenter held for the activity's lifetime, passing this
     * activity.
     */
    void refreshMessageCount() {
        badgePresenter.refreshMessageCount(this);
    }
}
