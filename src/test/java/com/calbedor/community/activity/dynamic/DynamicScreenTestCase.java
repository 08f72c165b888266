package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.service.publish.PublishService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamic screens' tests: the backend stand-in, the publish service the reply boards bind, and
 * a wait for what the backend's answers show.
 */
public abstract class DynamicScreenTestCase extends BackendTestCase {

    /** Idles the main looper until the screen shows what the backend answered. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not shown within 15 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the screen and waits until its list has been filled twice: by the answer, then by the
     * like states, a second answer that fills it again (a tap before it would be undone on screen).
     */
    static <T extends Activity> ActivityController<T> filledTwice(Class<T> screen, Intent intent, Function<T, BaseRecyclerAdapter<?, ?>> list) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        final BaseRecyclerAdapter<?, ?> adapter = list.apply(controller.get());
        final Set<Object> firstRows = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!adapter.getItems().isEmpty()) {
                    firstRows.add(adapter.getItems().get(0));
                }
            }
        });
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        until(() -> firstRows.size() >= 2);
        return controller;
    }

    /** The text of the latest toast, plain or the app's custom one. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void publishServiceBinds() {
        bindPublishService();
    }

    public static void bindPublishService() {
        // Binding a service is the device's part: the publish presenter gets the service's binder,
        // and unbinding does not report a lost connection (a device reports that only on a crash).
        PublishService service = Robolectric.buildService(PublishService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PublishService.class), service.onBind(null));
    }
}
