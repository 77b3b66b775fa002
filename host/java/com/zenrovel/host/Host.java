package com.zenrovel.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrovel.axqwy.R;
import com.zenrovel.net.MyNetApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What Android (and a user logging in) would do for the app under Robolectric: the backend
 * stand-in, started activities brought up, tab parents, and the screen as text.
 */
public class Host {

    /** Starts the backend stand-in on a free port of 127.0.0.1 and points the net layer at it. */
    public static StubServer startServer(int latestCode, String latestName, String description, File download)
            throws IOException {
        StubServer server = new StubServer(0, new File(StubServer.USERS), latestCode, latestName, description, download);
        MyNetApiConfig.ServerAddr = server.url();
        return server;
    }

    /** Runs the main looper until cond holds: net answers arrive from a background thread. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Launches the activity that the app started last, or null when it started none. */
    public static <T extends Activity> T follow() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Host.<T>launch(next);
    }

    /** The tab's activity, with the tab host set as its parent as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tab(ActivityGroup group, String id) {
        Activity child = group.getLocalActivityManager().getActivity(id);
        shadowOf(child).setParent(group);
        return (T) child;
    }

    /** Types the account and password into the login screen and taps its button. */
    public static void logIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.passEdit)).setText(password);
        login.findViewById(R.id.btn).performClick();
    }

    /** Prints each shown view that has an id, with its text. */
    public static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() > 0 && v.getResources() != null) {
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getResources().getResourceEntryName(v.getId()) + text);
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
