package com.base.utils;

/**
 * 常量类
 */
public class Constant {
    /**
     * 文件路径
     */
    public static class FileConstant {

        /**
         * app 文件路径
         */
        public static final String FILE_YZ_APP_PATH = "/zenrovel/axqwy/app/";
        /**
         * 应用文件路径
         */
        public static final String FILE_BASE = "/zenrovel/axqwy/";
        /**
         * 我的头像的文件路径
         */
        public static final String FILE_MY_HEAD_CACHE_PATH = FILE_BASE + "head/";
        /**
         * 广告图片所在的路径
         */
        public static final String FILE_ADVERT_CACHE_PATH =  FILE_BASE + "advert/";
        /**
         * 图片所在的路径
         */
        public static final String FILE_PHOTO_CACHE_PATH =  FILE_BASE + "photo/";
    }
}
