/*
 * Robolectric tests that run the login screen and the tabbed main screen against a local stub
 * server. Login needs both fields, shows the server's refusal text, stores the account data on
 * success and opens MainAct. Each tab must host its own screen inside tab_content and switch its
 * text colour and icon. Badges follow the stored flags after a broadcast or a resume. Logout
 * through the menu clears the token and push tags and returns to LoginAct.
 */
package com.zenrovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;
import com.zenrovel.host.Host;
import com.zenrovel.ui.fw.FwAct;
import com.zenrovel.ui.login.LoginAct;
import com.zenrovel.ui.more.MoreAct;
import com.zenrovel.ui.notice.NoticeAct;
import com.zenrovel.ui.yan.YanAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginMainTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer(0, null, null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in through the real login screen, waits for it to finish, and returns the activity it
     * started.
     */
    private MainAct loggedInMain() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        Host.logIn(login, "13800000001", "123456");
        Host.waitFor(login::isFinishing);
        return Host.follow();
    }

    @Test
    public void loginNeedsBothFieldsShowsRefusalAndOpensMain() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        View btn = login.findViewById(R.id.btn);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        // With only the phone filled, the button stays disabled.
        assertFalse(btn.isEnabled());

        Host.logIn(login, "13800000001", "wrong");
        assertTrue(btn.isEnabled());
        // The refusal arrives after the call ends, and the login screen must stay open.
        Host.waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        Host.logIn(login, "13800000001", "123456");
        Host.waitFor(login::isFinishing);
        assertEquals("阳光小区", AccountShare.getCellName(login));
        assertEquals("c001", AccountShare.getCellID(login));
        assertEquals("p001", AccountShare.getPropertyID(login));
        assertEquals("13800000001", AccountShare.getAccount(login));
        // A 36-character token is expected to be stored.
        assertEquals(36, AccountShare.getToken(login).length());
        assertTrue(Host.follow() instanceof MainAct);
    }

    @Test
    public void tabsStartTheirScreenAndSwitchStyle() {
        // The yan tab is open from the start.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(main.getLocalActivityManager().getActivity("yan") instanceof YanAct);
        // Each row holds the tab view id, the tab tag, the expected screen class and the icon
        // shown when checked.
        Object[][] tabs = {
                {R.id.tab_notice, "notice", NoticeAct.class, R.drawable.tab_notice_check},
                {R.id.tab_fuwu, "fw", FwAct.class, R.drawable.tab_hfw_check},
                {R.id.tab_more, "more", MoreAct.class, R.drawable.tab_more_check},
                {R.id.tab_yan, "yan", YanAct.class, R.drawable.tab_yan_check}};
        // Yan starts selected, so it is the first tab that must turn grey.
        View previous = main.findViewById(R.id.tab_yan);
        for (Object[] tab : tabs) {
            View tabView = main.findViewById((Integer) tab[0]);
            tabView.performClick();
            Activity screen = Host.tab(main, (String) tab[1]);
            assertSame(tab[2], screen.getClass());
            // The chosen screen's window must be the content shown in tab_content.
            assertSame(screen.getWindow().getDecorView(), ((ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(0));
            TextView txt = tabView.findViewById(R.id.tab_txt);
            // The selected tab turns pink, and the one left turns grey.
            assertEquals(0xffe63082, txt.getCurrentTextColor());
            assertEquals((int) (Integer) tab[3], shadowOf(txt.getCompoundDrawables()[1]).getCreatedFromResId());
            assertEquals(0xff999999, ((TextView) previous.findViewById(R.id.tab_txt)).getCurrentTextColor());
            previous = tabView;
        }
    }

    @Test
    public void badgesFollowTheFlags() throws Exception {
        ActivityController<MainAct> c = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = c.get();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.warnNotice).getVisibility());
        AccountShare.setNewNotice(main, true);
        // The warn-icon broadcast makes MainAct read the notice flag again. The update arrives
        // later, so it is polled.
        main.sendBroadcast(new Intent(main.getString(R.string.action_warn_icon)));
        Host.waitFor(() -> main.findViewById(R.id.warnNotice).getVisibility() == View.VISIBLE);
        AppShare.setNewVersion(main, true);
        // The more badge is read on resume, with no broadcast.
        c.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.warnMore).getVisibility());
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToLogin() throws Exception {
        MainAct main = loggedInMain();
        YanAct yan = Host.tab(main, "yan");
        View menu = main.findViewById(R.id.menuListView);
        main.showlogout();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Back closes the open menu instead of finishing the screen.
        main.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(main.isFinishing());

        main.showlogout();
        ShadowLog.clear();
        menu.findViewById(R.id.menu_logout).performClick();
        Host.waitFor(main::isFinishing);
        assertEquals(null, AccountShare.getToken(main));
        // Logout registers an empty alias and no tags.
        assertTrue(ShadowLog.getLogsForTag("devtag").get(0).msg.endsWith("alias = ; tags = []"));
        // The child tab screen finishes together with MainAct.
        assertTrue(yan.isFinishing());
        assertTrue(Host.follow() instanceof LoginAct);
    }
}
