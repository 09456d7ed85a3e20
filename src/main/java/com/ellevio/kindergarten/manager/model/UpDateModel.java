package com.ellevio.kindergarten.manager.model;

/**
 * The latest app version: its version code, its release notes and the address of its APK.
 */
public class UpDateModel {

    /**
     * 0 when the reply lacks it.
     */
    private int android_num;
    private String android_content;
    /**
     * The APK's address; null when absent.
     */
    private String android_path;

    public int getAndroid_num() {
        return android_num;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public String getAndroid_path() {
        return android_path;
    }
}
