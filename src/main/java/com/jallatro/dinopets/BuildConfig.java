package com.jallatro.dinopets;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.jallatro.dinopets.mi";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "channelMi";
    public final static int VERSION_CODE = 231;
    public final static String VERSION_NAME = "2.3.1";
}
