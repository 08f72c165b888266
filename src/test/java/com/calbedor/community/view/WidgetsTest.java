/*
 * Tests for two widgets on the plain Robolectric runner, with no backend involved.
 * OptionPickerDialog must call its listener with the wheel's position and option only when submit
 * is pressed, and never on cancel. PostButton opens a popup menu on click; picking the posts item
 * closes the menu and reports type 2 once the looper has run. Closing the menu without picking an
 * item reports nothing.
 */
package com.calbedor.community.view;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.calbedor.community.R;
import com.calbedor.community.view.DateAndAddressPicker.OptionPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void optionPickerReportsTheOptionOnTheWheelOnlyWhenConfirmed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        OptionPickerDialog.OnOptionSelectedListener listener = new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                picked.add(position + ":" + option);
            }
        };

        OptionPickerDialog dialog = new OptionPickerDialog(activity, new String[]{"广告", "色情", "谩骂"});
        dialog.setMode(1);
        // The default is position 0, but the wheel is then moved to 2, so the value reported must
        // come from the wheel and not from the default.
        dialog.setDefaultPosition(0);
        dialog.setOnOptionSelectedListener(listener);
        dialog.show();
        ((NumberPicker) dialog.findViewById(R.id.option_picker_wheel)).setValue(2);
        // Submit reads the wheel value 2 and reports "2:" followed by the third option.
        dialog.findViewById(R.id.option_picker_submit).performClick();
        assertEquals("[2:谩骂]", picked.toString());
        assertFalse(dialog.isShowing());

        OptionPickerDialog cancelled = new OptionPickerDialog(activity, new String[]{"广告"});
        cancelled.setOnOptionSelectedListener(listener);
        cancelled.show();
        cancelled.findViewById(R.id.option_picker_cancel).performClick();
        // The size is still 1 after cancel, so the listener was never called for the cancelled
        // dialog.
        assertEquals(1, picked.size());
    }

    @Test
    public void postButtonReportsTheChosenTypeOnceItsMenuCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PostButton button = new PostButton(activity, null);
        root.addView(button);
        final List<Integer> types = new ArrayList<>();
        button.setOnClickItemListener(new PostButton.PostButtonListener() {
            @Override
            public void onSelect(int type) {
                types.add(type);
            }
        });

        button.performClick();
        // getLatestPopupWindow returns the most recently shown popup, so the second lookup below
        // finds the reopened menu and not the first one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.post_button_posts).performClick();
        assertFalse(menu.isShowing());
        // The selection is reported through delayed work on the main looper. Advancing the looper
        // by one second runs that work, and only then does type 2 reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[2]", types.toString());

        // Closing the menu without a choice (a tap beside it) reports nothing.
        button.performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking the menu's content view itself, instead of one of its items, closes the menu
        // without a choice.
        menu.getContentView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[2]", types.toString());
    }
}
