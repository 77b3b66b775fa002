/*
 * Sends login and logout calls through RestNetCallHelper.callNet to a local stub server and
 * records each callback in calls. The tests pin the end type for each outcome: 1 for a parsed
 * answer, 3 for a refusal carrying the server's text, 2 when the server is gone, and 4 when the
 * answer cannot be read. With no network, only onNetNoStart fires. The onNetEnd callback keeps the
 * last NetResponse in response for the assertions.
 */
package com.talsatro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.talsatro.NetCallBack;
import com.talsatro.NetResponse;
import com.zenrovel.host.Host;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RestNetCallHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Entries take the form "event id [type]". The whole list is compared, so both the order and
     * the absence of extra callbacks are checked.
     */
    private final List<String> calls = new ArrayList<>();
    private NetResponse response;
    private StubServer server;

    private final NetCallBack callBack = new NetCallBack() {
        public void onNetNoStart(String id) {
            calls.add("noStart " + id);
        }

        public void onNetStart(String id) {
            calls.add("start " + id);
        }

        public void onNetEnd(String id, int type, NetResponse r) {
            calls.add("end " + id + " " + type);
            response = r;
        }
    };

    @Before
    public void startServer() throws Exception {
        // A fresh stub server runs for each test and is stopped after it.
        server = Host.startServer(0, null, null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * callNet returns before the answer arrives, so this waits until both start and end are
     * recorded.
     */
    private void login(String password) throws Exception {
        RestNetCallHelper.callNet(context, MyNetApiConfig.login,
                MyNetRequestConfig.login(context, "13800000001", password), "login", callBack, false, true);
        Host.waitFor(() -> calls.size() == 2);
    }

    @Test
    public void answerComesBackParsed() throws Exception {
        login("123456");
        assertEquals("[start login, end login 1]", calls.toString());
        Account a = (Account) response.body;
        assertEquals("阳光小区", a.cellName);
        assertEquals("p001", a.propertyID);
    }

    @Test
    public void refusalCarriesTheServersDesc() throws Exception {
        login("wrong");
        assertEquals("[start login, end login 3]", calls.toString());
        assertEquals("帐号或密码错误", response.statusDesc);
    }

    @Test
    public void noAnswerIsType2() throws Exception {
        // The server is gone before the call is made.
        server.stop();
        login("123456");
        assertEquals("[start login, end login 2]", calls.toString());
    }

    @Test
    public void unreadableAnswerIsAnotherType() throws Exception {
        // ServerAddr is static. Appending "x" sends the request to an address whose answer the
        // helper cannot read.
        MyNetApiConfig.ServerAddr = server.url() + "x";
        login("123456");
        assertEquals("[start login, end login 4]", calls.toString());
    }

    @Test
    public void noNetworkOnlyTellsNoStart() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, callNet returns null, calls only onNetNoStart, and shows a
        // toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(RestNetCallHelper.callNet(context, MyNetApiConfig.logout,
                MyNetRequestConfig.logout(context, "t"), "logout", callBack));
        assertEquals("[noStart logout]", calls.toString());
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
