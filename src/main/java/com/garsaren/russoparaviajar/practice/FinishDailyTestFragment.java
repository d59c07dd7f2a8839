/*
 * Shows that the daily goal was reached, with the goal image and message, and its continue button
 * picks how the test flow ends. If a loaded interstitial is ready, the loading screen is added and
 * the ad follows after 1100 ms; if not, a native banner screen is added when a native ad exists;
 * otherwise the activity finishes. The handler keeps the delayed ad bound to this fragment's
 * lifetime.
 */
package com.garsaren.russoparaviajar.practice;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class FinishDailyTestFragment extends Fragment {
    private ImageView image;
    private TextView textView;
    private TextView next;

    /**
     * Fetched once in onCreateView; whether it is loaded is checked only at click time.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the delayed interstitial, so it is dropped when this screen is destroyed first.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInterstitialAd = InterstitialManager.getInterstitial();

        View view = inflater.inflate(R.layout.fragment_finish_test, container, false);

        image = view.findViewById(R.id.grade);
        textView = view.findViewById(R.id.textView);
        next = view.findViewById(R.id.cont);

        dailyFragment();

        return view;
    }

    private void dailyFragment() {
        // Adds 15 pixels of padding on every side, since setPadding takes pixel values.
        image.setPadding(15, 15, 15, 15);
        image.setImageResource(R.drawable.goal);
        textView.setText(getContext().getString(R.string.daily_goal_hit));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both conditions are needed: a null ad or one still loading goes to the native or
                // finish branch.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    Fragment toFragment = new FinishTestLoadInterstitialFragment();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    // Added over this fragment in R.id.fragment rather than replacing it.
                    ft.add(R.id.fragment, toFragment);
                    ft.commit();

                    // The 1100 ms delay lets the loading bar, about 1080 ms long, run before the
                    // ad covers it.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mInterstitialAd.show();
                            InterstitialManager.setOpen(true);
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // The screen may have been destroyed while the ad showed.
                                    if (getActivity() != null) getActivity().finish();
                                }
                            });
                        }
                    }, 1100);

                } else {
                    // A native ad already held is the fallback when no interstitial is ready.
                    if (NativeBannerManager.getNativeAd() != null) {
                        Fragment toFragment = new FinishTestBannerNativeFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.add(R.id.fragment, toFragment);
                        ft.commit();
                    } else {
                        // With no ad at all, the flag is set and the activity closes straight
                        // away.
                        InterstitialManager.setOpen(true);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending ad runnable if this screen is destroyed within the 1100 ms.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
