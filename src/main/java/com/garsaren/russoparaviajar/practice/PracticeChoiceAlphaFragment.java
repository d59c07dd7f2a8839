/*
 * Shows the alphabet practice menu, whose listening tile opens ListeningPracticeAlphaFragment over
 * this screen with the alphabet list and the ALPHA_LISTENING stars key. onStart wires the tile and
 * the close button and draws the listening star rating. onResume redraws the rating and the total
 * star count, so both reflect results after returning from an exercise.
 */
package com.garsaren.russoparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.model.SubCategory;

import java.io.Serializable;
import java.util.List;

public class PracticeChoiceAlphaFragment extends Fragment implements IOnBackPressed {

    private List<SubCategory> list;
    private String dbListeningStars;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_practice_choice_alpha, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LinearLayout linearLayout = getView().findViewById(R.id.layout_listening);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbListeningStars = FeedReaderStarsContract.ALPHA_LISTENING;
                list = Lists.getAlpha();
                setupIntent(dbListeningStars, list,new ListeningPracticeAlphaFragment());
            }
        });
        setRate();
        setupBack();
    }

    /**
     * Shows the total stars from the database on startMenu, with negative counts shown as 0.
     */
    public void optionsMenu() {
        FeedReaderStarsContract feedReaderDbHelper = new FeedReaderStarsContract(getContext());
        int count = feedReaderDbHelper.getAllStarts();

        if(count <= 0){
            count = 0;
        }

        TextView menuIcon = getView().findViewById(R.id.startMenu);
        menuIcon.setText(""+count);
    }

    private void setupBack() {
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setRate();
        optionsMenu();
    }

    /**
     * Starts loading an interstitial and a native banner, then adds the exercise fragment on top
     * of fragment_main with the list, the alpha menu title and the stars key as arguments. Because
     * it is added rather than replaced, this menu stays underneath, and the back-stack entry named
     * choice lets back return to it.
     */
    private void setupIntent(String dbString, List<SubCategory> list, Fragment fragment) {
        InterstitialManager.loadInterstitial(getContext());
        NativeBannerManager.loadNativeBanner(getContext());
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("title", getString(R.string.menu_alpha));
        bundle.putString("dbString", dbString);
        fragment.setArguments(bundle);
        ft.add(R.id.fragment_main, fragment);
        ft.addToBackStack("choice");
        ft.commit();
    }

    /**
     * Maps the stored ALPHA_LISTENING rate to a star image: 1, 2 and 3 get their own images, and
     * any other value, such as 0 or a negative, shows star_0.
     */
    private void setRate() {
        FeedReaderStarsContract feedReaderDbHelper = new FeedReaderStarsContract(getContext());
        int rateListening = feedReaderDbHelper.getRate(FeedReaderStarsContract.ALPHA_LISTENING);

        if (rateListening == 1) {
            ((ImageView) getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_1);
        } else if (rateListening == 2) {
            ((ImageView) getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_2);
        } else if (rateListening == 3) {
            ((ImageView) getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_3);
        } else {
            ((ImageView) getView().findViewById(R.id.rate_listening)).setImageResource(R.drawable.star_0);
        }
    }

    /**
     * Returns false for every back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
