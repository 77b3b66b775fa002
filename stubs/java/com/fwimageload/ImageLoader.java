package com.fwimageload;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the image loading library that ImageLoaderHm extends; no registry serves it. It
 * holds only what ImageLoaderHm calls and overrides: where a picture is cached, and whether the
 * network may be used.
 */
public abstract class ImageLoader<T> {

    public ImageLoader(Context context) {
    }

    public ImageLoader(Context context, int imgSize) {
    }

    protected abstract File getFile(String url);

    protected abstract boolean isCallNet();
}
