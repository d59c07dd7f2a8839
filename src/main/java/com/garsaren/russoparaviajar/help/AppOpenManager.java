/*
 * Registers itself for the lifecycle callbacks of every activity in the application. Each time one
 * of them starts, it asks a single AppOpenAd, built from PreferencesController.openAd, to show
 * over that activity. Only onActivityStarted acts; every other callback is empty.
 */
package com.garsaren.russoparaviajar.help;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.AppOpenAd;

/**
 * Loads an app-open ad and shows it when an activity of the app starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        // Registration happens in the constructor, so each instance built adds another set of
        // callbacks, and each set shows the ad on every start.
        application.registerActivityLifecycleCallbacks(this);
        appOpenAd = new AppOpenAd(PreferencesController.openAd);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // onActivityStarted fires whenever an activity becomes visible, including when the user
        // returns to it from another app.
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
