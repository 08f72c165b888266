/*
 * Tests the circle-recommendation screen after a login. With a city stored in preferences, the
 * list fills with circles, the first one is pre-checked and the button reads complete. Completing
 * joins that circle, which is checked through CircleApi. Clearing every check turns the button
 * into skip, and skip closes the screen.
 */
package com.calbedor.community.activity.account;

import android.widget.ListView;

import com.calbedor.community.R;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.CircleModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountCircleRecommendActivityTest extends AccountTestCase {

    @Test
    public void theCityCirclesAreListedWithTheFirstCheckedAndJoined() {
        int uid = login().getUid();
        PreferenceUtils.put("Location_City", "北京");
        AccountCircleRecommendActivity screen = Robolectric.buildActivity(AccountCircleRecommendActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.account_circle_recommend_listview);
        until("listed", () -> list.getAdapter().getCount() > 0);
        CircleModel first = (CircleModel) list.getAdapter().getItem(0);
        assertTrue(first.isChecked());
        assertEquals(screen.getString(R.string.btn_complete), screen.completeButton.getText().toString());

        click(screen.completeButton);
        until("joined", screen::isFinishing);
        // Reads the user's circles back from the backend with the uid as a string. Exactly one
        // must be there, and it must be the first one listed.
        NetModel<List<CircleModel>> mine = ok(cb -> CircleApi.getInstance().getCircleListByCity(String.valueOf(uid), cb));
        assertEquals(1, mine.getResult().size());
        assertEquals(first.getCircleId(), mine.getResult().get(0).getCircleId());
    }

    @Test
    public void nothingCheckedSkips() {
        login();
        AccountCircleRecommendActivity screen = Robolectric.buildActivity(AccountCircleRecommendActivity.class).setup().get();
        until("listed", () -> !screen.circleModels.isEmpty());
        // Tapped twice, starting from the first circle checked, so the end state has nothing
        // checked and the button reads skip.
        click(screen.checkAllView);
        click(screen.checkAllView);
        assertEquals(screen.getString(R.string.skip), screen.completeButton.getText().toString());
        click(screen.completeButton);
        assertTrue(screen.isFinishing());
    }
}
