package com.calbedor.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.common.component.BaseActivity;

/**
 * The main screen: hosts the four tabs (home, circles, messages, mine).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_circle, R.id.main_tab_message, R.id.main_tab_owner};
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentViewRes(R.layout.main_activity);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        selectTab(0);
        navigateToPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        navigateToPage(intent);
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    /**
     * The "topage" extra names a page of the home tab.
     */
    private void navigateToPage(Intent intent) {
        if (intent.getStringExtra("topage") != null) {
            selectTab(0);
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }
}
