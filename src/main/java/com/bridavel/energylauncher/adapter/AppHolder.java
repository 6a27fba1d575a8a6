/*
 * Holds four lists for apps: package names, titles, icons and descriptions. The adapter reads the
 * package name, title and icon lists at the same index, so index i across those lists describes
 * one app. The constructor stores the lists by reference and the getters return them as stored.
 */
package com.bridavel.energylauncher.adapter;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AppHolder {
    private List<String> packageName;
    private List<String> appTitle;
    private List<Drawable> appIcon;
    private List<String> description;

    public AppHolder(List<String> packageName, List<String> appTitle, List<Drawable> appIcon, List<String> description) {
        this.packageName = packageName;
        this.appTitle = appTitle;
        this.appIcon = appIcon;
        this.description = description;
    }

    public List<String> getDescription() {
        return description;
    }

    public List<String> getPackageName() {
        return packageName;
    }

    public List<String> getAppTitle() {
        return appTitle;
    }

    public List<Drawable> getAppIcon() {
        return appIcon;
    }
}
