package cn.bmob.v3.helper;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of Bmob's BmobNative, which no JVM can load: a Robolectric
 * shadow that keeps the app id, key and interval in memory and does no encryption, so that
 * Bmob.initialize runs under Robolectric. Named in src/test/resources/robolectric.properties.
 */
@Implements(BmobNative.class)
public class ShadowBmobNative {
    private static String appId;
    private static String key;
    private static String interval;

    @Implementation
    protected static boolean init(Context context, String id) {
        appId = id;
        return true;
    }

    @Implementation
    protected static String getAppId() {
        return appId;
    }

    @Implementation
    protected static void saveKey(String value) {
        key = value;
    }

    @Implementation
    protected static boolean hasKey() {
        return key != null;
    }

    @Implementation
    protected static void saveInterval(String value) {
        interval = value;
    }

    @Implementation
    protected static String getInterval() {
        return interval;
    }

    @Implementation
    protected static String getAcceptId() {
        return appId;
    }

    @Implementation
    protected static String encrypt(String text, String secret) {
        return text;
    }

    @Implementation
    protected static String decrypt(String text, String secret) {
        return text;
    }

    @Implementation
    protected static String encryptByKey(String text) {
        return text;
    }

    @Implementation
    protected static String decryptByKey(String text) {
        return text;
    }

    @Implementation
    protected static void clear() {
        key = null;
        interval = null;
    }
}
