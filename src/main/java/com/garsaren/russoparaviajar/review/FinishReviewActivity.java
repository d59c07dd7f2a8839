package com.garsaren.russoparaviajar.review;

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
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.DailyGoalController;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.practice.FinishTestBannerNativeFragment;
import com.garsaren.russoparaviajar.practice.FinishTestLoadInterstitialFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * End-of-review screen. It counts the review, advances daily-goal progress, and routes the
 * continue button to the daily screen, an ad, or finish.
 */
public class FinishReviewActivity extends AppCompatActivity {

    private ImageView image;
    private TextView textView, next;

    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mInterstitialAd = InterstitialManager.getInterstitial();

        //Saving that the user has reviewed a card
        SharedPreferences preferences = getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        // Only the first creation adds one to the review count; a re-creation from saved state
        // does not.
        int count = preferences.getInt(PreferencesController.statistics_review, 0);
        if (savedInstanceState == null) preferences.edit().putInt(PreferencesController.statistics_review, ++count).apply();



        setContentView(R.layout.fragment_finish);
        FrameLayout frame = findViewById(R.id.fragment);
        // The layout is inflated straight into the fragment container. replace removes only
        // fragments, so this view stays beneath any fragment placed there later.
        LinearLayout linear = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_finish_test, null);
        frame.addView(linear);


        // These lookups find views in the inflated layout, so they must come after frame.addView.
        image = findViewById(R.id.grade);
        textView = findViewById(R.id.textView);
        next = findViewById(R.id.cont);


        finishFragment(savedInstanceState == null);
    }



    private void finishFragment(boolean firstCreation){

        // Get random string to show for the user
        Random random = new Random();
        // nextInt(3) returns 0 to 2, one index per string below. Adding a string needs this bound
        // raised.
        int randomIndex = random.nextInt(3);

        List<Integer> strings = new ArrayList<>();
        strings.add(R.string.review_1);
        strings.add(R.string.review_2);
        strings.add(R.string.review_3);

        textView.setText(strings.get(randomIndex));


        // Update the pic
        image.setImageResource(R.drawable.lamp);



        //If you hit the daily goal, the daily fragment will be show
        boolean daily = false;
        SharedPreferences preferences = getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        // A goal of 0 means no daily goal is set, and progress is then not counted.
        int goal = preferences.getInt(PreferencesController.daily_goal, 0);

        if (goal != 0){
            DailyGoalController.loadingInitial(this);
            int done = preferences.getInt(PreferencesController.daily_goal_done, 0);
            // A re-creation from saved state finds this review counted already.
            if (firstCreation) preferences.edit().putInt(PreferencesController.daily_goal_done, ++done).apply();
            // This tests equality, so only the review that reaches the goal shows the daily
            // screen. With goal 5, the fifth review shows it and the sixth does not.
            if (goal == done){
                daily = true;
                if (firstCreation) DailyGoalController.insert(this);
            }

        }
        // daily is reassigned above, so the anonymous listener needs this final copy.
        final boolean finalDaily = daily;

        // Update button click listener
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reaching the goal takes priority over ads here. The daily fragment makes its own
                // ad choice.
                if (finalDaily){ //If you hit the daily goal, the daily fragment will be show
                    FinishDailyReviewTestFragment dailyReviewFragment = new FinishDailyReviewTestFragment();
                    FragmentTransaction fT = getSupportFragmentManager().beginTransaction();
                    fT.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    dailyReviewFragment.setArguments(new Bundle());
                    fT.replace(R.id.fragment, dailyReviewFragment);
                    fT.commit();
                } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    //Show a loading fragment before the interstitial opens
                    FinishTestLoadInterstitialFragment loadingFragment = new FinishTestLoadInterstitialFragment();

                    //go forward to the next fragment
                    FragmentTransaction fT=getSupportFragmentManager().beginTransaction();
                    fT.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    fT.add(R.id.fragment, loadingFragment);
                    fT.commit();

                    //To wait till the fragment is shown to open the interstitial
                    final Handler handler = new Handler();
                    // The 1100 ms delay lets the loading fragment appear before the interstitial
                    // opens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd.show();
                            InterstitialManager.setOpen(true);
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // The activity ends only once the ad is closed.
                                    finish();
                                }
                            });
                        }
                    }, 1100);

                } else if(NativeBannerManager.getNativeAd()!= null) {

                    //Go to a fragment and shows a native banner ad

                    FinishTestBannerNativeFragment fragment = new FinishTestBannerNativeFragment();

                    //go forward to the next fragment
                    FragmentTransaction fT=getSupportFragmentManager().beginTransaction();
                    fT.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    fT.add(R.id.fragment, fragment);
                    fT.commit();


                } else {

                    InterstitialManager.setOpen(true);
                    // If no ad was loaded, finish the activity
                    finish();

                }

            }
        });
    }



    /**
     * super is not called, so back does nothing. The screen is left only through the continue
     * button.
     */
    @Override
    public void onBackPressed() {
        // Disable the back button functionality
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
