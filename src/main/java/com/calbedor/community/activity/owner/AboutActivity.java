/*
 * Shows the about screen: it sets the title, shows the app version with a leading "v", and
 * attaches click listeners to the version text and the user treaty view. Swiping back is enabled.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.ActivityUtils;

public class AboutActivity extends ToolBarActivity {

    /**
     * Starts at zero and nothing in this class changes it. The version-text listener is given this
     * activity.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.about_activity);
        setTitle(R.string.about);

        TextView versionName = (TextView)findViewById(R.id.version_name);
        versionName.setText(
                "v" + ActivityUtils.getVersionName(this));

        versionName.setOnClickListener(new DeveloperEntryClickListener(this));

        findViewById(R.id.user_treaty).setOnClickListener(new UserTreatyClickListener(this));
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }
}
