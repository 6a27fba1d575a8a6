package com.bridavel.energylauncher.adapter;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Parallel lists kept by reference. The adapter treats index i of every list as the same app, so
 * all lists must share one order.
 */
public class AppHolder {
    private List<String> PACKAGE_NAME;
    private List<String> APP_TITLE;
    private List<Drawable> APP_ICON;
    private List<String> APP_SIZE;

    public AppHolder(List<String> PACKAGE_NAME, List<String> APP_TITLE, List<Drawable> APP_ICON, List<String> APP_SIZE) {
        this.PACKAGE_NAME = PACKAGE_NAME;
        this.APP_TITLE = APP_TITLE;
        this.APP_ICON = APP_ICON;
        this.APP_SIZE = APP_SIZE;
    }

    public List<String> getAppSize() {
        return APP_SIZE;
    }

    public List<String> getPackageName() {
        return PACKAGE_NAME;
    }

    public List<String> getAppTitle() {
        return APP_TITLE;
    }

    public List<Drawable> getAppIcon() {
        return APP_ICON;
    }
}
