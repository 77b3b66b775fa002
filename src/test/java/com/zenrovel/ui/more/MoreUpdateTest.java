/*
 * Robolectric tests for the more tab, the about screen and version updates. The update tests serve
 * a version and an apk from a local stub server. A check started by hand shows a dialog and, on
 * confirm, saves the apk under external storage and starts an install intent for it. The
 * background check runs CheckVersionService, which sets the badges and the new-version flag and
 * opens VersionAct. A later run with no newer version clears both. The server field is stopped
 * after each test if one was started.
 */
package com.zenrovel.ui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.zenrovel.App;
import com.zenrovel.CheckVersionService;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;
import com.zenrovel.host.Host;
import com.zenrovel.net.data.VersionData;
import com.zenrovel.ui.MainAct;
import com.zenrovel.ui.VersionAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreUpdateTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private MainAct main() {
        return Robolectric.buildActivity(MainAct.class).setup().get();
    }

    /**
     * Opens the more tab and returns the screen it hosts.
     */
    private MoreAct moreTab(MainAct main) {
        main.findViewById(R.id.tab_more).performClick();
        return Host.tab(main, "more");
    }

    /**
     * Takes, and so removes, the next recorded activity start of the application.
     */
    private String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreTabShowsAccountBadgeAndLinks() {
        AccountShare.setAccount(app, "13800000001");
        AccountShare.setCell(app, "阳光小区", "c001");
        MainAct main = main();
        MoreAct more = moreTab(main);
        assertEquals("13800000001", ((TextView) more.findViewById(R.id.account_name)).getText().toString());
        assertEquals("阳光小区", ((TextView) more.findViewById(R.id.cell_name)).getText().toString());
        View warn = more.findViewById(R.id.warnVersion);
        // The badge starts hidden and shows only after the flag is set and the warn-icon broadcast
        // is handled on the main looper.
        assertEquals(View.INVISIBLE, warn.getVisibility());
        AppShare.setNewVersion(app, true);
        app.sendBroadcast(new Intent(app.getString(R.string.action_warn_icon)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, warn.getVisibility());

        // Clears earlier starts so that nextStarted sees only the clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        more.findViewById(R.id.xieyi).performClick();
        assertEquals(XieyiAct.class.getName(), nextStarted());
        more.findViewById(R.id.about).performClick();
        assertEquals(AboutAct.class.getName(), nextStarted());
        more.findViewById(R.id.quit).performClick();
        // Quit does not leave at once; it opens MainAct's menu.
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuListView).getVisibility());
    }

    @Test
    public void aboutShowsVersionIntroduceAndCall() {
        AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
        assertEquals("爱小区物业  V1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.introduce).performClick();
        assertEquals(IntroduceAct.class.getName(), nextStarted());
        about.findViewById(R.id.btn_call).performClick();
        // The call button only opens the dialer with the number filled in.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void checkByHandDownloadsAndInstalls() throws Exception {
        // A 10000-byte file of zeros is served as the new apk. Its name is reused for the saved
        // copy.
        File apk = File.createTempFile("axqwy-1.1", ".apk");
        Files.write(apk.toPath(), new byte[10000]);
        server = Host.startServer(2, "1.1", "修复问题", apk);
        MoreAct more = moreTab(main());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        more.findViewById(R.id.check).performClick();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the version and its note, separated by a newline.
        assertEquals("1.1\n修复问题", shadowOf(dialog).getMessage().toString());
        // Confirming starts the download. The install intent appears only when the download has
        // finished, so it is polled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The apk is saved under external storage with the served file's name.
        File saved = new File(Environment.getExternalStorageDirectory(), "/zenrovel/axqwy/app/" + apk.getName());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(saved), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved copy must match the served bytes exactly.
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(saved.toPath()));

        server.stop();
        // A server started with 1 makes the next check report the app as up to date.
        server = Host.startServer(1, null, null, null);
        more.findViewById(R.id.check).performClick();
        Host.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backgroundCheckFlagsBadgesAndOpensVersionAct() throws Exception {
        server = Host.startServer(2, "1.1", "修复问题", File.createTempFile("axqwy", ".apk"));
        MainAct main = main();
        // Creating MainAct asks for CheckVersionService. Robolectric only records that start, so
        // the test builds the service from the same intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckVersionService.class.getName(), service.getComponent().getClassName());
        // isActive is static and set before the service runs.
        App.isActive = true;
        Robolectric.buildService(CheckVersionService.class, service).create();
        Host.waitFor(() -> main.findViewById(R.id.warnMore).getVisibility() == View.VISIBLE);
        assertTrue(AppShare.isNewVersion(app));

        VersionAct version = Host.follow();
        // on a device the extra reaches VersionAct parcelled
        Parcel parcel = Parcel.obtain();
        ((VersionData) version.getIntent().getParcelableExtra("VersionData")).writeToParcel(parcel, 0);
        // Rewinds the parcel so the data just written can be read back.
        parcel.setDataPosition(0);
        // isUpdate must survive the parcel round trip as 1.
        assertEquals(1, VersionData.CREATOR.createFromParcel(parcel).isUpdate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1\n修复问题", shadowOf(dialog).getMessage().toString());
        // Declining closes VersionAct once the main looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(version.isFinishing());

        server.stop();
        server = Host.startServer(1, null, null, null);
        // Running the service again with no newer version hides the badge and clears the flag.
        Robolectric.buildService(CheckVersionService.class, service).create();
        Host.waitFor(() -> main.findViewById(R.id.warnMore).getVisibility() == View.INVISIBLE);
        assertTrue(!AppShare.isNewVersion(app));
    }
}
