/*
 * Checks that a tap on a row of a circle's member list starts the tapped member's profile for a
 * result. One account joins circle 5 through CircleApi, then a second account signs in and opens
 * the member list with that circle's id. The test idles the main looper until rows arrive, lays
 * the list out and taps the first row, expecting the joined member there.
 */
package com.calbedor.community.activity.circle;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A circle's member list as the circle's brief opens it, against the backend stand-in.
 */
public class CircleMembersActivityTest extends BackendTestCase {

    @Test
    public void aTapOnAMemberRowOpensTheMembersProfileForTheFollowChange() {
        // The first account is the one that joins, and its ticket authorizes the join. The login
        // that follows makes a different account the viewer.
        final UserInfoModel member = login();
        BackendTestCase.<Integer>ok(cb -> CircleApi.getInstance().joinCircle(new CircleModel(5, ""), member.getUc_ticket(), cb));
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMembersActivity.class).putExtra("circle_id", 5);
        CircleMembersActivity members = Robolectric.buildActivity(CircleMembersActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) members.findViewById(R.id.common_single_recycler_view);
        // Rows load asynchronously. Each pass idles the main looper to run posted callbacks, and
        // the assert fails the test once 15 seconds pass with the list still empty.
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getItemCount() == 0) {
            assertTrue("no members within 15 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Without a measure and layout the list binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The profile must be started for a result with request code 30001 and must carry the
        // member's uid, not the viewer's.
        ShadowActivity.IntentForResult profile = shadowOf(members).getNextStartedActivityForResult();
        assertEquals(OtherPersonalCenterActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(member.getUid(), profile.intent.getIntExtra("other_user_uid", 0));
        assertEquals(30001, profile.requestCode);
    }
}
