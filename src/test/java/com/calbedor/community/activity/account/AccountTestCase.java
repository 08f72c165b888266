/*
 * Gives the account screens' tests their shared helpers on top of BackendTestCase. until polls a
 * condition while running the main looper. click and type drive views, toast reads the text of the
 * latest toast, and smsCode asks the backend for the code it sent to a number.
 */
package com.calbedor.community.activity.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.community.api.BackendTestCase;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens' tests: the backend stand-in, waiting on the main looper, the latest toast,
 * and the code the backend sent to a number (the SMS the user would read).
 */
public abstract class AccountTestCase extends BackendTestCase {

    /**
     * Runs the main looper's queue between checks and sleeps 5 ms so work on other threads can
     * post its results. Gives up after 15 s, naming the awaited step in the error.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within 15 s: " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast built with a TextView as its view is read from that view; otherwise
        // Robolectric's recorded text is used. Returns null when no toast has been shown.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A click, then the main looper's queue: the bound views' clicks are debounced until the
     * looper runs.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    public static String smsCode(String mobile) throws Exception {
        // POSTs mobile_number as a form body and reads the code from result.valid_code in the JSON
        // answer.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carforum.example/api/ValidCode/GetCodeForTest").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mobile_number=" + mobile).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("result").get("valid_code").getAsString();
        }
    }
}
