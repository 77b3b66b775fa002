/*
 * Drives YanAct's keypad, its grouped display and code check, the scanned-code path through the
 * capture screen, the web screens that load fixed URLs, and the JavaScript bridge that opens a
 * next page or closes one. A verified code leads to a started WebNextAct, so the tests read the
 * started intent rather than waiting for a network answer.
 */
package com.zenrovel.ui.yan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.CaptureActivity;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.abs.AbsWebAct;
import com.zenrovel.ui.fw.FwAct;
import com.zenrovel.ui.more.IntroduceAct;
import com.zenrovel.ui.more.XieyiAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YanWebTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Index i holds the key for digit i, which lets type find a key by c - '0'.
     */
    private static final int[] KEYS = {R.id.zero_clk, R.id.one_clk, R.id.two_clk, R.id.three_clk, R.id.four_clk,
            R.id.five_clk, R.id.six_clk, R.id.seven_clk, R.id.eight_clk, R.id.nine_clk};

    private static void type(Activity act, String digits) {
        for (char c : digits.toCharArray()) {
            act.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /**
     * Takes the next started intent off the queue, checks it opens WebNextAct and returns its URL
     * extra.
     */
    private String openedUrl(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebNextAct.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(WebNextAct.EXTRA_URL);
    }

    @Test
    public void keypadGroupsDigitsAndChecksTheCode() {
        AccountShare.setToken(app, "tk");
        YanAct yan = Robolectric.buildActivity(YanAct.class).setup().get();
        TextView shown = yan.findViewById(R.id.view_num);
        View delete = yan.findViewById(R.id.delete_num);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // Digits show in groups of four joined by two spaces: 12345 shows as 1234  5, and deleting
        // the 5 leaves 1234 with no trailing spaces.
        type(yan, "12345");
        assertEquals("1234  5", shown.getText().toString());
        delete.performClick();
        assertEquals("1234", shown.getText().toString());
        yan.findViewById(R.id.clear_clk).performClick();
        // The delete key is hidden whenever the display is empty.
        assertEquals(View.INVISIBLE, delete.getVisibility());

        type(yan, "12345678901");
        yan.findViewById(R.id.Verify_clk).performClick();
        // Eleven digits are too few, so Verify shows the invalid-code toast and opens nothing.
        assertEquals("该券无效", ShadowToast.getTextOfLatestToast());
        type(yan, "29");
        // Only one more digit is taken: the 2 makes twelve and the 9 is dropped.
        assertEquals("1234  5678  9012", shown.getText().toString());
        yan.findViewById(R.id.Verify_clk).performClick();
        String url = openedUrl(yan);
        assertEquals(WebUrl.getVerifyUrl(yan, "123456789012"), url);
        // A valid code opens the verify URL over https with the stored token and the twelve digits
        // without spaces.
        assertTrue(url.startsWith("https://") && url.contains("token=tk") && url.contains("code=123456789012"));
    }

    @Test
    public void scannedCodeIsChecked() throws Exception {
        YanAct yan = Robolectric.buildActivity(YanAct.class).setup().get();
        yan.findViewById(R.id.title_btn).performClick();
        // The title button starts the capture screen for a result.
        ShadowActivity.IntentForResult scan = shadowOf(yan).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();

        // The capture screen's private camera gives the preview size the frame must match.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("123456789012", BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is a width by height brightness plane followed by half as many bytes of
        // interleaved chroma, width * height * 3 / 2 in all; filling with 128 leaves the chroma
        // neutral, then each brightness byte is 0 for a dark QR module and 255 for a light one.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Feeding the frame to the preview callback makes the capture screen read the code, set
        // result code 123 and finish.
        shadowOf(camera).invokePreviewCallback(nv21);
        assertTrue(capture.isFinishing());
        assertEquals(123, shadowOf(capture).getResultCode());

        // Handing that result back to YanAct opens the verify page for the scanned digits.
        shadowOf(yan).receiveResult(scan.intent, 123, shadowOf(capture).getResultIntent());
        assertTrue(openedUrl(yan).contains("code=123456789012"));
        // A code_result holding a non-digit is turned away with the invalid-code toast.
        shadowOf(yan).receiveResult(scan.intent, 123, new Intent().putExtra("code_result", "12345678901a"));
        assertEquals("该券无效", ShadowToast.getTextOfLatestToast());
    }

    private static WebView web(Activity act) {
        return act.findViewById(R.id.webview);
    }

    @Test
    public void webPagesLoadAndReload() {
        FwAct fw = Robolectric.buildActivity(FwAct.class).setup().get();
        // Each web screen loads its own URL on creation; the title buttons below reload the page
        // once.
        assertEquals(WebUrl.getFwUrl(fw), shadowOf(web(fw)).getLastLoadedUrl());
        assertTrue(web(fw).getSettings().getJavaScriptEnabled());

        IntroduceAct introduce = Robolectric.buildActivity(IntroduceAct.class).setup().get();
        assertEquals(WebUrl.getIntroduceUrl(), shadowOf(web(introduce)).getLastLoadedUrl());
        introduce.findViewById(R.id.title_btn).performClick();
        assertEquals(1, shadowOf(web(introduce)).getReloadInvocations());

        XieyiAct xieyi = Robolectric.buildActivity(XieyiAct.class).setup().get();
        assertEquals(WebUrl.getXieyiUrl(), shadowOf(web(xieyi)).getLastLoadedUrl());
        xieyi.findViewById(R.id.title_btn).performClick();
        assertEquals(1, shadowOf(web(xieyi)).getReloadInvocations());
        ((AbsWebAct.Bridge) shadowOf(web(xieyi)).getJavascriptInterface("android")).back();
        assertTrue(xieyi.isFinishing());
    }

    @Test
    public void nextPageOpensByBridgeAndClosesByBroadcast() {
        Intent open = new Intent(app, WebNextAct.class).putExtra(WebNextAct.EXTRA_URL, "https://203.0.113.10:8043/a.html")
                .putExtra(WebNextAct.EXTRA_TITLE, "验证结果");
        WebNextAct page = Robolectric.buildActivity(WebNextAct.class, open).setup().get();
        assertEquals("https://203.0.113.10:8043/a.html", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("验证结果", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        ((AbsWebAct.Bridge) shadowOf(web(page)).getJavascriptInterface("android"))
                .toNewPage("{\"title\":\"详情\",\"url\":\"/b.html\"}");
        // toNewPage joins the page's path to WebUrl.NET_EFER and starts a new WebNextAct with the
        // given title, and this page finishes.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("https://203.0.113.10:8043/b.html", next.getStringExtra(WebNextAct.EXTRA_URL));
        assertEquals("详情", next.getStringExtra(WebNextAct.EXTRA_TITLE));
        assertTrue(page.isFinishing());

        WebNextAct second = Robolectric.buildActivity(WebNextAct.class, next).setup().get();
        app.sendBroadcast(new Intent(app.getString(R.string.action_close_next_web_act)));
        // Idling the looper delivers the close broadcast, which finishes the open WebNextAct.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
