/*
 * Robolectric tests for two ImageLoaderHm helpers. getFile maps a URL to a file in the photo cache
 * folder, but only while external storage is mounted. isCallNet reports whether Wi-Fi or mobile is
 * connecting, and it copes with a device that has no mobile network info.
 */
package com.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHmTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageLoaderHm<Object> loader = new ImageLoaderHm<>(context, 100);

    @Test
    public void cacheFileLiesInThePhotoFolderOnlyWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File a = loader.getFile("http://127.0.0.1/a.png");
        File dir = new File(Environment.getExternalStorageDirectory(), Constant.FileConstant.FILE_PHOTO_CACHE_PATH);
        assertEquals(dir, a.getParentFile());
        // getFile also creates the cache folder.
        assertTrue(dir.isDirectory());
        // Different URLs must map to different files.
        assertNotEquals(a, loader.getFile("http://127.0.0.1/b.png"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, no file is given.
        assertNull(loader.getFile("http://127.0.0.1/a.png"));
    }

    /**
     * Installs a shadow NetworkInfo for the given type. Every detailed state other than CONNECTING
     * is paired with the coarse DISCONNECTED state.
     */
    private void network(int type, NetworkInfo.DetailedState state) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTING ? NetworkInfo.State.CONNECTING : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void networkIsCalledOnlyWithWifiOrMobileUp() {
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED);
        assertFalse(loader.isCallNet());
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTING);
        // A mobile network that is only connecting already counts as up.
        assertTrue(loader.isCallNet());

        // a Wi-Fi-only tablet has no mobile network info
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null mobile info must not throw and counts as down.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(loader.isCallNet());
        // Wi-Fi alone is enough.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTING);
        assertTrue(loader.isCallNet());
    }
}
