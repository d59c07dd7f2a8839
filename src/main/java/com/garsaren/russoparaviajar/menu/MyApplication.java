/*
 * Builds one AppOpenManager from the application context when the process starts and keeps it in a
 * static field for the process's lifetime.
 */
package com.garsaren.russoparaviajar.menu;

import android.app.Application;

import com.garsaren.russoparaviajar.help.AppOpenManager;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        appOpenManager = new AppOpenManager(this);
    }
}
