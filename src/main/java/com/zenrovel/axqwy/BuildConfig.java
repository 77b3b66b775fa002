package com.zenrovel.axqwy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
