package com.garsaren.russoparaviajar;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up shared by the job tests: the app started from its launcher intent, sounds that play
 * for a moment, and the looper run on.
 */
public class Screens {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the activity the manifest names as launcher, as the system would.
     */
    public static ActivityController<? extends FragmentActivity> start() throws ClassNotFoundException {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends FragmentActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The fragment on top of R.id.fragment_main.
     */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }
}
