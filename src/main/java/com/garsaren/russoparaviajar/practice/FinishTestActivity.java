/*
 * Ends a test by giving a star for the "dbString" extra through StarsController.newStar, showing
 * its image and message, and counting the test toward the daily goal when one is set. The finish
 * layout is placed in the R.id.fragment frame, and each later screen is added on top of it in that
 * frame. On continue, the new category screen comes first and passes newDaily on; otherwise the
 * daily goal screen comes next; otherwise the same ad choice runs as in the fragments. The star is
 * kept in saved state so a re-creation neither gives another star nor counts the test again. Back
 * presses are ignored.
 */
package com.garsaren.russoparaviajar.practice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.DailyGoalController;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FinishTestActivity extends AppCompatActivity {
    /**
     * Stays null when the intent has no extras, and is passed as is to StarsController.newStar.
     */
    private String dbString;
    private ImageView image;
    private TextView textView;
    private TextView next;
    /**
     * Decided in starFragment and read by the continue listener.
     */
    private boolean newDaily;
    /**
     * The picture and message of the star given, kept for a re-creation from saved state.
     */
    private ArrayList<Integer> star;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = InterstitialManager.getInterstitial();

        setContentView(R.layout.fragment_finish);
        FrameLayout frameLayout = findViewById(R.id.fragment);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added to the frame, so the follow-up
        // fragments stack over it in R.id.fragment.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_finish_test, null);
        frameLayout.addView(layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dbString = bundle.getString("dbString");
        }

        // These lookups find the views because the inflated layout is already attached to the
        // content view.
        image = findViewById(R.id.grade);
        textView = findViewById(R.id.textView);
        next = findViewById(R.id.cont);

        starFragment(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in starFragment when the activity is re-created.
        outState.putIntegerArrayList("star", star);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Left empty so back does nothing; the test screen closes only through continue.
     */
    @Override
    public void onBackPressed() {

    }

    private void starFragment(Bundle savedInstanceState) {
        // Index 0 is a drawable resource and index 1 a string resource. A re-creation from saved
        // state shows the star already given instead of giving another.
        List<Integer> list = savedInstanceState == null ? StarsController.newStar(this, dbString)
                : savedInstanceState.getIntegerArrayList("star");
        // Copied into an ArrayList because putIntegerArrayList takes that type.
        star = new ArrayList<>(list);
        // setText with an int reads it as a string resource id.
        textView.setText(list.get(1));
        image.setImageResource(list.get(0));

        // The preferences file and the goal key share the name PreferencesController.daily_goal.
        SharedPreferences pref = getSharedPreferences(PreferencesController.daily_goal, MODE_PRIVATE);

        // A goal of 0 means no daily goal is set, so nothing is counted.
        int goal = pref.getInt(PreferencesController.daily_goal, 0);
        newDaily = false;

        //CHECA SE O USUARIO USA UMA META DIARIA
        if (goal != 0) {
            // Runs before the done count is read below.
            DailyGoalController.loadingInitial(this);

            int totalDone = pref.getInt(PreferencesController.daily_goal_done, 0);
            // A re-creation from saved state finds this test counted already.
            if (savedInstanceState == null) {
                // For example, with a goal of 5 and 4 tests done, the count becomes 5 and matches
                // the goal; on a later test it becomes 6, and because the check is ==, the goal
                // screen is not shown again.
                totalDone += 1;
                pref.edit().putInt(PreferencesController.daily_goal_done, totalDone).apply();
            }
            //CHECA SE A META DIARIA FOI ATINGIDA
            if (goal == totalDone) {
                // The goal record is inserted only the first time; a re-creation just sets
                // newDaily again.
                if (savedInstanceState == null) DailyGoalController.insert(this);
                newDaily = true;
            }
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // newDaily goes to the category screen so that it can show the daily goal screen
                // next.
                if (StarsController.openedNewCategory(FinishTestActivity.this)) {
                    Fragment toFragment = new FinishCategoryTestFragment();
                    FragmentTransaction ft = getSupportFragmentManager()
                            .beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("daily", newDaily);
                    toFragment.setArguments(bundle);
                    ft.add(R.id.fragment, toFragment);
                    ft.commit();
                } else {
                    if (newDaily) {
                        Fragment toFragment = new FinishDailyTestFragment();
                        FragmentTransaction ft = getSupportFragmentManager()
                                .beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        Bundle bundle = new Bundle();
                        toFragment.setArguments(bundle);
                        ft.add(R.id.fragment, toFragment);
                        ft.commit();
                    } else {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            Fragment toFragment = new FinishTestLoadInterstitialFragment();
                            FragmentTransaction ft = getSupportFragmentManager()
                                    .beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                            ft.add(R.id.fragment, toFragment);
                            ft.commit();

                            // 1100 ms matches the loading bar's run of about 1080 ms before the ad
                            // appears.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mInterstitialAd.show();
                                    InterstitialManager.setOpen(true);
                                    mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            // The activity closes only once the user dismisses the
                                            // ad.
                                            finish();
                                        }
                                    });
                                }
                            }, 1100);

                        } else {
                            if (NativeBannerManager.getNativeAd() != null) {
                                Fragment toFragment = new FinishTestBannerNativeFragment();
                                FragmentTransaction ft = getSupportFragmentManager()
                                        .beginTransaction();
                                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                                ft.add(R.id.fragment, toFragment);
                                ft.commit();
                            } else {
                                // With no ad of either kind, the flag is set and the activity
                                // closes at once.
                                InterstitialManager.setOpen(true);
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }
}
