package com.fwimageload;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the image loading library that ImageLoaderHm extends; no registry serves it. It
 * holds only what ImageLoaderHm calls and overrides: where a picture is cached, and whether the
 * network may be used.
 */
public abstract class ImageLoader<T> {
    protected final Context context;
    protected final int imgSize;

    public ImageLoader(Context context) {
        this(context, 0);
    }

    public ImageLoader(Context context, int imgSize) {
        this.context = context;
        this.imgSize = imgSize;
    }

    protected abstract File getFile(String url);

    protected abstract boolean isCallNet();
}
