package com.zenrovel.host;

import android.app.Activity;
import android.content.Context;

import com.zenrovel.ui.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start: the backend stand-in on 127.0.0.1, App created from the manifest by Robolectric, the
 * manifest's launcher activity launched and its screen printed. Given -Daccount and -Dpassword, it
 * logs in and prints the home screen with its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = Host.startServer(0, null, null, null);
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Host.print(screen.getWindow().getDecorView(), "");
        String account = System.getProperty("account");
        if (account != null) {
            Host.logIn(screen, account, System.getProperty("password"));
            Host.waitFor(screen::isFinishing);
            MainAct main = Host.follow();
            Host.tab(main, "yan");
            System.out.println("----");
            Host.print(main.getWindow().getDecorView(), "");
        }
        server.stop();
    }
}
