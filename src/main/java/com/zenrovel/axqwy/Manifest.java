/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.zenrovel.axqwy;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zenrovel.axqwy.permission.JPUSH_MESSAGE";
    }
}
