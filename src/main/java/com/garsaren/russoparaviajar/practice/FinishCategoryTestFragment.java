/*
 * Shows the category just opened, with its image and name taken from StarsController.newCategory,
 * and its continue button picks the next screen. If the "daily" argument is true, the daily goal
 * screen comes next. Otherwise, if a loaded interstitial is ready, the loading screen comes next
 * and the ad follows 1100 ms later; if not, a native banner screen comes next if a native ad
 * exists; if neither ad exists, the activity finishes. Each next screen is added over this one in
 * R.id.fragment. The handler ties the delayed ad to this fragment's lifetime.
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
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class FinishCategoryTestFragment extends Fragment {
    private ImageView image;
    private TextView textView;
    private TextView next;
    /**
     * Set in onCreateView from the "daily" argument; a missing key reads as false.
     */
    private boolean newDaily;

    /**
     * Fetched once in onCreateView, but isLoaded is checked only when continue is tapped.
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            newDaily = bundle.getBoolean("daily");
        }

        image = view.findViewById(R.id.grade);
        textView = view.findViewById(R.id.textView);
        next = view.findViewById(R.id.cont);

        categoryFragment();

        return view;
    }

    private void categoryFragment() {
        // Index 0 is a drawable resource and index 1 a string resource for the category name, so
        // the list needs at least two entries.
        List<Integer> list = StarsController.newCategory(getContext());
        image.setImageResource(list.get(0));
        textView.setText(getContext().getString(R.string.new_category,
                getContext().getString(list.get(1))));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The daily goal screen takes precedence, and the ad choice is left to it because
                // FinishDailyTestFragment runs the same ad steps.
                if (newDaily) {
                    Fragment toFragment = new FinishDailyTestFragment();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    Bundle bundle = new Bundle();
                    toFragment.setArguments(bundle);
                    // add keeps this fragment underneath, and the new screen is drawn over it in
                    // the same container.
                    ft.add(R.id.fragment, toFragment);
                    ft.commit();
                } else {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        Fragment toFragment = new FinishTestLoadInterstitialFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.add(R.id.fragment, toFragment);
                        ft.commit();

                        // The 1100 ms delay roughly matches the loading bar, which takes six steps
                        // of 180 ms, about 1080 ms, before the ad is shown.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mInterstitialAd.show();
                                // Marks the interstitial flag as open before the activity closes.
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
                        // Without a loaded interstitial, a native ad that is already held gets its
                        // own screen instead.
                        if (NativeBannerManager.getNativeAd() != null) {
                            Fragment toFragment = new FinishTestBannerNativeFragment();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                    .beginTransaction();
                            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                            ft.add(R.id.fragment, toFragment);
                            ft.commit();
                        } else {
                            // With no ad of either kind, the flag is still set and the activity
                            // closes at once.
                            InterstitialManager.setOpen(true);
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending runnable, so an ad queued by continue is not shown
        // after this screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
