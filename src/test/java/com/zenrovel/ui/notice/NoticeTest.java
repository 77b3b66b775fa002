package com.zenrovel.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenrovel.App;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.host.Host;
import com.zenrovel.net.data.Notice;
import com.zenrovel.ui.login.LoginAct;
import com.zenrovel.views.LoadMoreView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = Host.startServer(0, null, null, null);
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        Host.logIn(login, "13800000001", "123456");
        Host.waitFor(login::isFinishing);
        // Removing the intent the login screen started leaves the queue empty, so later checks of
        // started activities see only what each test causes.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Notice item(ListView list, int position) {
        return (Notice) list.getItemAtPosition(position);
    }

    @Test
    public void listPagesRefreshesAndMarksRead() throws Exception {
        // Odd-numbered notices get mode 1 and even ones mode 0, so notice 25 shows as a push
        // notice.
        for (int i = 1; i <= 25; i++) {
            server.release("通知" + i, "内容", i % 2);
        }
        NoticeAct act = Robolectric.buildActivity(NoticeAct.class).setup().get();
        ListView list = act.findViewById(R.id.listView);
        // A page holds 20 notices, newest first, plus the LoadMoreView footer as row 21.
        Host.waitFor(() -> list.getCount() == 21);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("通知25", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("推送：是", ((TextView) row.findViewById(R.id.mode)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        LoadMoreView footer = (LoadMoreView) list.getAdapter().getView(20, null, list);
        // Position 20 is the footer. With first 10, visible 11 and total 21, 10 + 11 reaches 21,
        // so it asks for more; the last 5 notices make 25 rows plus the footer, and the oldest,
        // notice 1, sits at position 24.
        footer.onScroll(list, 10, 11, 21);
        Host.waitFor(() -> list.getCount() == 26);
        assertEquals("通知1", item(list, 24).title);
        assertEquals(View.INVISIBLE, footer.findViewById(R.id.loadmore).getVisibility());

        server.release("新通知", "内容", 0);
        // The title button reloads from the first page: the new notice goes on top and the count
        // falls back to 20 plus the footer.
        act.findViewById(R.id.title_btn).performClick();
        Host.waitFor(() -> "新通知".equals(item(list, 0).title));
        assertEquals(21, list.getCount());

        // After the refresh, position 1 is notice 25, so the detail screen is opened for a result
        // with id 25.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("25", open.getStringExtra(NoticeInfoAct.EXTRA_NOTICE_ID));
        shadowOf(act).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra(NoticeInfoAct.EXTRA_NOTICE_ID, "25"));
        assertEquals(Notice.STATUS_READED, item(list, 1).isRead);
    }

    @Test
    public void detailFillsTheTemplateAndAnswersItsId() throws Exception {
        // As the first notice on this server it gets id 1, and its markup, spaces and newline show
        // how the detail template escapes text.
        server.release("<b>停水</b>", "明天 停水\n<i>", 0);
        Intent open = new Intent(app, NoticeInfoAct.class).putExtra(NoticeInfoAct.EXTRA_NOTICE_ID, "1");
        NoticeInfoAct info = Robolectric.buildActivity(NoticeInfoAct.class, open).setup().get();
        // The detail screen answers RESULT_OK with the notice's id, which is what lets the list
        // mark that row read.
        Host.waitFor(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        assertEquals("1", shadowOf(info).getResultIntent().getStringExtra(NoticeInfoAct.EXTRA_NOTICE_ID));
        String html = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3>&lt;b&gt;停水&lt;/b&gt;</h3>"));
        assertTrue(html.contains("推送：否"));
        // Tags are escaped, a space becomes &nbsp;, a newline becomes <br>, and mode 0 shows as
        // 推送：否.
        assertTrue(html.contains("<div>明天&nbsp;停水<br>&lt;i&gt;</div>"));
    }

    @Test
    public void publishChecksFieldsAndStoresTheNotice() throws Exception {
        SendNoticeAct send = Robolectric.buildActivity(SendNoticeAct.class).setup().get();
        View ok = send.findViewById(R.id.title_btn);
        EditText title = send.findViewById(R.id.input_title);
        // A title of only spaces still lets content alone enable the button, so the blank title is
        // caught only by the tap's check further down.
        title.setText("  ");
        assertFalse(ok.isEnabled());
        ((EditText) send.findViewById(R.id.input_content)).setText("明天停水");
        assertTrue(ok.isEnabled());
        // The content 明天停水 has 4 characters, so the counter reads 4/2000.
        assertEquals("4/2000", ((TextView) send.findViewById(R.id.count_notice)).getText().toString());
        send.findViewById(R.id.mode_control).performClick();
        assertEquals("只有业主打开应用，才会看到此通知", ((TextView) send.findViewById(R.id.on_or_off_text)).getText().toString());

        ok.performClick();
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        title.setText("停水");
        ok.performClick();
        Host.waitFor(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // Reads the server's private list of stored notices; the control switched off above stores
        // mode 0.
        List<?> stored = ReflectionHelpers.getField(server, "notices");
        assertEquals(1, stored.size());
        assertEquals(0, (int) ReflectionHelpers.getField(stored.get(0), "mode"));
    }

    @Test
    public void pushFlagsRefreshesAndOpensTheNotice() throws Exception {
        ActivityController<NoticeAct> c = Robolectric.buildActivity(NoticeAct.class).setup();
        ListView list = c.get().findViewById(R.id.listView);
        // With no notices on the server the list holds only the footer, so a count of 1 means the
        // first load has ended.
        Host.waitFor(() -> list.getCount() == 1);
        // the app leaves the foreground
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        // Clearing the process list before stopping makes App.isActive false, so the broadcasts
        // below arrive with the app in the background.
        c.pause().stop();
        assertFalse(App.isActive);

        server.release("推送通知", "内容", 1);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgID\":\"1\",\"type\":0}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountShare.isNewNotice(app));

        // Opening the pushed notice starts the login screen first and then the detail screen for
        // notice 1.
        assertTrue(Host.follow() instanceof LoginAct);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeInfoAct.class.getName(), shown.getComponent().getClassName());
        assertEquals("1", shown.getStringExtra(NoticeInfoAct.EXTRA_NOTICE_ID));

        // Coming back to the foreground reloads the list to one notice plus the footer and clears
        // the new-notice flag.
        c.restart().resume();
        Host.waitFor(() -> list.getCount() == 2);
        assertFalse(AccountShare.isNewNotice(app));
    }
}
