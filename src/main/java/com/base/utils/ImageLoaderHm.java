/*
 * Extends the generic image loader with a cache location on external storage and a network check.
 * getFile turns a URL into a file in the photo cache directory, creating that directory first if
 * needed, and returns null when external storage is not mounted. isCallNet reports whether Wi-Fi
 * or mobile data is connected or connecting, using the context kept at construction.
 */
package com.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.fwimageload.ImageLoader;

import java.io.File;

public class ImageLoaderHm<T> extends ImageLoader<T> {

    /**
     * Kept only so isCallNet can look up the connectivity service.
     */
    private Context mContext;
    public ImageLoaderHm(Context context) {
        super(context);
        this.mContext = context;
    }

    public ImageLoaderHm(Context context, int imgSize) {
        super(context, imgSize);
        this.mContext = context;
    }

    /**
     * 获取要下载的文件
     *
     * @return File
     */
    @Override
    protected File getFile(String url) {
        String fileUrl = Utils.getFileNameFromUrlFormat(url, "hm");
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File root = Environment.getExternalStorageDirectory();
            // The path's leading slash stays under the storage root, e.g. the root plus
            // /zenrovel/axqwy/photo/.
            File d = new File(root, Constant.FileConstant.FILE_PHOTO_CACHE_PATH);
            if (!d.exists()) {
                d.mkdirs();
            }
            file = new File(d, fileUrl);
        }
        return file;
    }

    /**
     * WIFI 或移动网络已连接时才从网络加载
     */
    @Override
    protected boolean isCallNet() {
        boolean callNet = false;

        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network that is still connecting already counts, so loading may start before the link
        // is fully up; a null NetworkInfo counts as off.
        boolean isWifi = wifi != null && wifi.isConnectedOrConnecting();
        boolean isMobile = mobile != null && mobile.isConnectedOrConnecting();
        if (isWifi || isMobile) {
            Log.w("ImageLoader", "NetworkType.NONE  ||  isPrefImgEnable is false");
            callNet = true;
        }
        return callNet;

    }
}
