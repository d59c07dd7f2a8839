/*
 * Shows one topic's practice menu, using titleId and imageId from its arguments. onStart fetches
 * the topic's four star keys and wires each exercise layout to open a new exercise fragment over
 * R.id.fragment_main. That fragment gets the topic list and its key, and the interstitial and
 * native ad start loading first. onResume redraws each exercise's star image and the overall total
 * whenever the fragment resumes. getList maps a menu title id to its word list, and MenuFragment's
 * review uses it as well.
 */
package com.garsaren.russoparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.model.SubCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Practice menu of a topic: listening, reading, writing and phoneme, each with its star rating,
 * and the total star count. The topic's list and star keys come from its title id.
 */
public class PracticeChoiceFragment extends Fragment implements IOnBackPressed {

    /**
     * Index i of LAYOUTS, RATES and keys refers to the same exercise; reordering one array without
     * the others mismatches buttons, ratings and keys.
     */
    private static final int[] LAYOUTS = {R.id.layout_listening, R.id.layout_reading, R.id.layout_writing, R.id.layout_phoneme};
    private static final int[] RATES = {R.id.rate_listening, R.id.rate_reading, R.id.rate_writing, R.id.rate_phoneme};
    /**
     * Indexed by a rate from 0 to 3.
     */
    private static final int[] STAR_IMAGES = {R.drawable.star_0, R.drawable.star_1, R.drawable.star_2, R.drawable.star_3};

    private int titleId;
    /**
     * Filled in onStart, which always runs before onResume, so the loop in onResume finds it set.
     */
    private ArrayList<String> keys;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_practice_choice, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start; a missing "titleId" reads as 0.
        titleId = getArguments().getInt("titleId");
        keys = new FeedReaderStarsContract(getContext()).getStringStar(titleId);
        ((TextView) getView().findViewById(R.id.title)).setText(titleId);
        ((ImageView) getView().findViewById(R.id.image)).setImageResource(getArguments().getInt("imageId"));
        for (int i = 0; i < LAYOUTS.length; i++) {
            // A final copy of i, since the anonymous listener can only capture final or
            // effectively final locals.
            final int index = i;
            getView().findViewById(LAYOUTS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listening, reading, writing and phoneme, in the order of getStringStar; a new
                    // one each time, as a reused exercise keeps the last session's fields.
                    Fragment[] exercises = {new ListeningPracticeFragment(), new TranslationPracticeFragment(),
                            new WritingPracticeFragment(), new PhonemePracticeFragment()};
                    // keys must hold at least four entries, one per exercise, or get throws
                    // IndexOutOfBoundsException.
                    setupIntent(keys.get(index), exercises[index]);
                }
            });
        }
        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close goes through the activity's Back, which asks this fragment first; it
                // returns false, so the normal Back runs.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedReaderStarsContract stars = new FeedReaderStarsContract(getContext());
        for (int i = 0; i < RATES.length; i++) {
            // A rate of 2 shows star_2; a stored value outside 1 to 3, such as 0 or -1, shows
            // star_0; a negative total is shown as 0.
            int rate = stars.getRate(keys.get(i));
            ((ImageView) getView().findViewById(RATES[i])).setImageResource(rate >= 1 && rate <= 3 ? STAR_IMAGES[rate] : STAR_IMAGES[0]);
        }
        ((TextView) getView().findViewById(R.id.startMenu)).setText(Math.max(stars.getAllStarts(), 0) + "");
    }

    /**
     * Starts loading new ads into the managers' static fields, replacing whatever they held from
     * an earlier session.
     */
    private void setupIntent(String dbString, Fragment fragment) {
        InterstitialManager.loadInterstitial(getContext());
        NativeBannerManager.loadNativeBanner(getContext());
        Bundle bundle = new Bundle();
        // The list is built anew for each exercise; for an unknown title id it is null, and a null
        // Serializable is stored.
        bundle.putSerializable("list", (Serializable) getList(titleId));
        bundle.putString("dbString", dbString);
        fragment.setArguments(bundle);
        // The exercise is added over this menu with a back stack entry, so this fragment stays in
        // the container beneath it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_main, fragment).addToBackStack("choice").commit();
    }

    /**
     * The word list of a topic, by its menu title id; null for the alphabet or an unknown id.
     */
    public static List<SubCategory> getList(int titleId) {
        // MenuFragment.startReview calls this for every open topic, so a topic added to the menu
        // order needs a case here too.
        switch (titleId) {
            case R.string.menu_greetings:
                return Lists.getGreetings();
            case R.string.menu_colors:
                return Lists.getColors();
            case R.string.menu_people:
                return Lists.getPeople();
            case R.string.menu_number:
                return Lists.getNumbers();
            case R.string.menu_dates:
                return Lists.getDates();
            case R.string.menu_clothing:
                return Lists.getClothing();
            case R.string.menu_house:
                return Lists.getHouse();
            case R.string.menu_beverages:
                return Lists.getBeverages();
            case R.string.menu_animals:
                return Lists.getAnimals();
            case R.string.menu_animals_2:
                return Lists.getAnimals2();
            case R.string.menu_objects:
                return Lists.getObjects();
            case R.string.menu_food:
                return Lists.getFood();
            case R.string.menu_place:
                return Lists.getPlace();
            case R.string.menu_food_2:
                return Lists.getFood2();
            case R.string.menu_sports:
                return Lists.getSports();
            case R.string.menu_objects_2:
                return Lists.getObjects2();
            case R.string.menu_transport:
                return Lists.getTransport();
            case R.string.menu_body:
                return Lists.getBody();
            case R.string.menu_professions:
                return Lists.getProfission();
            case R.string.menu_kids:
                return Lists.getKids();
            case R.string.menu_nature:
                return Lists.getNature();
            case R.string.menu_weather:
                return Lists.getWeather();
            case R.string.menu_fruits:
                return Lists.getFruits();
            case R.string.menu_verbs:
                return Lists.getVerbs();
            case R.string.menu_signs:
                return Lists.getSigns();
            case R.string.menu_vegetables:
                return Lists.getVegetables();
            case R.string.menu_verbs_2:
                return Lists.getVerbs2();
            case R.string.menu_adjectives:
                return Lists.getAdjectives();
            case R.string.menu_feelings:
                return Lists.getFeelings();
            case R.string.menu_adjectives_2:
                return Lists.getAdjectives2();
            case R.string.menu_materials:
                return Lists.getMaterials();
            case R.string.menu_plants:
                return Lists.getPlants();
            case R.string.menu_travel_items:
                return Lists.getTravelItems();
            case R.string.menu_supermarket:
                return Lists.getSupermarket();
            case R.string.menu_shopping:
                return Lists.getShopping();
            case R.string.menu_art:
                return Lists.getArt();
            case R.string.menu_politic:
                return Lists.getPolitic();
            case R.string.menu_business:
                return Lists.getBusiness();
            case R.string.menu_organs:
                return Lists.getOrgans();
            case R.string.menu_hospital:
                return Lists.getHospital();
            case R.string.menu_drugstore:
                return Lists.getDrugstore();
            case R.string.menu_beach:
                return Lists.getBeach();
            case R.string.menu_camping:
                return Lists.getCamping();
            case R.string.menu_math:
                return Lists.getMath();
            case R.string.menu_space:
                return Lists.getSpace();
            case R.string.menu_exercises:
                return Lists.getExercises();
            case R.string.menu_cosmetics:
                return Lists.getCosmetics();
            case R.string.menu_car:
                return Lists.getCar();
            case R.string.menu_tools:
                return Lists.getTools();
            default:
                return null;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
