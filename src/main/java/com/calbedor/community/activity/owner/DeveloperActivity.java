/*
 * Builds a developer info screen in code. Six TextViews are added in a fixed order to the content
 * layout. They are then filled with the channel value read from preferences, two fixed lines, the
 * user id when the session is logged in with a positive uid, and the version code. The
 * dynamicVersion view gets no text.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.PreferenceUtils;

public class DeveloperActivity extends ToolBarActivity {

    LinearLayout contentLayout3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewById(R.layout.developer_activity);

        initContent();
    }

    private void initContent() {
        setTitle("开发者模式");
        contentLayout3 =(LinearLayout)findViewById(R.id.developer_activity_content_layout);
        TextView networkText = new TextView(this);
        contentLayout3.addView(networkText);
        TextView thridTool = new TextView(this);
        contentLayout3.addView(thridTool);
        TextView initApplication = new TextView(this);
        contentLayout3.addView(initApplication);
        TextView dynamicVersion = new TextView(this);
        contentLayout3.addView(dynamicVersion);
        TextView userAccount = new TextView(this);
        contentLayout3.addView(userAccount);
        TextView versionCode = new TextView(this);
        contentLayout3.addView(versionCode);
        // One try block covers every line. An exception only prints its stack trace and stops the
        // remaining views from being filled, while views already set keep their text.
        try {
            networkText.setText("友盟渠道号："+ PreferenceUtils.getChannelValue("Channel_Name"));
            thridTool.setText("论坛渠道号：-");
            initApplication.setText("DEBUG: false");
            // The login check comes first, so loadUserInfo is called only for a logged-in session.
            // With a uid of 0 or below, the user row stays empty.
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().loadUserInfo().getUid() > 0) {
                userAccount.setText("USERID: " + UserSession.getInstance().loadUserInfo().getUid());
            }

            versionCode.setText("versionCode: " + ActivityUtils.getVersionCode(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
