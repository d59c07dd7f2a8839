package com.garsaren.russoparaviajar.review;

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
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.practice.FinishTestBannerNativeFragment;
import com.garsaren.russoparaviajar.practice.FinishTestLoadInterstitialFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen shown when a review reaches the daily goal. Its continue button shows an interstitial,
 * otherwise a native banner fragment, otherwise finishes the host activity.
 */
public class FinishDailyReviewTestFragment extends Fragment implements IOnBackPressed {

    private ImageView image;
    private TextView textView, next;

    private InterstitialAd mInterstitialAd;
    /**
     * Holds the delayed interstitial, so it is dropped when this screen is destroyed first.
     */
    private final Handler handler = new Handler();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The ad reference is taken once, when the view is created. Whether it is loaded is
        // checked only when the button is clicked.
        mInterstitialAd = InterstitialManager.getInterstitial();

        View v = inflater.inflate(R.layout.fragment_finish_test, container, false);

            image = v.findViewById(R.id.grade);
            textView = v.findViewById(R.id.textView);
            next = v.findViewById(R.id.cont);


        dailyFragment();

        return v;
    }


    private void dailyFragment(){

        // These padding values are raw pixels, not dp.
        image.setPadding(15,15,15,15);

        // Update the pic
        image.setImageResource(R.drawable.goal);

        // Update text
        textView.setText(getContext().getString(R.string.daily_goal_hit));

        // Update button click listener
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot stack another screen or ad.
                next.setEnabled(false);
                // The interstitial wins over the native banner. Only when neither is available
                // does the activity finish at once.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    //Show a loading fragment before the interstitial opens
                    FinishTestLoadInterstitialFragment loadingFragment = new FinishTestLoadInterstitialFragment();

                    //go forward to the next fragment
                    FragmentTransaction fT=getActivity().getSupportFragmentManager().beginTransaction();
                    fT.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    // This uses add, not replace, so the loading fragment stacks on top and this
                    // screen stays underneath.
                    fT.add(R.id.fragment, loadingFragment);
                    fT.commit();

                    //To wait till the fragment is shown to open the interstitial
                    // The 1100 ms delay gives the slide animation time to finish before the ad
                    // covers the screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInterstitialAd.show();
                            InterstitialManager.setOpen(true);
                            // The listener is set after show(). Closing the ad finishes the whole
                            // host activity.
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


                } else if(NativeBannerManager.getNativeAd()!= null){

                    //Go to a fragment and shows a native banner ad

                    FinishTestBannerNativeFragment fragment = new FinishTestBannerNativeFragment();

                    //go forward to the next fragment
                    FragmentTransaction fT=getActivity().getSupportFragmentManager().beginTransaction();
                    fT.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    // This branch neither finishes the activity nor calls setOpen.
                    fT.add(R.id.fragment, fragment);
                    fT.commit();


                } else {

                    InterstitialManager.setOpen(true);
                // If no ad was loaded, finish the activity
                getActivity().finish();

                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // commitAllowingStateLoss is used because state may already be saved by the time onDestroy
        // runs, and a plain commit would throw then.
        getFragmentManager().beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }



    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public boolean onBackPressed() {
        // To disable the back button functionality
        return false;
    }
}
