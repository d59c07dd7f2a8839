/*
 * Shows the main menu screen and nests MenuHomeFragment in R.id.menu_home once. On each onStart,
 * and again after a daily goal is chosen, refresh redraws the medal icon, the star total and the
 * streak from stored values. The review button gathers the item keys of the open topics. It then
 * replaces the whole screen with one of four review exercises, picked at random, passing the pool
 * with zeroed counters.
 */
package com.garsaren.russoparaviajar.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.DailyGoalController;
import com.garsaren.russoparaviajar.controller.MedalsController;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.practice.PracticeChoiceFragment;
import com.garsaren.russoparaviajar.review.ReviewListeningFragment;
import com.garsaren.russoparaviajar.review.ReviewPhonemeFragment;
import com.garsaren.russoparaviajar.review.ReviewTranslationFragment;
import com.garsaren.russoparaviajar.review.ReviewWritingFragment;

import java.util.ArrayList;
import java.util.Random;

/**
 * The main screen: the topics (MenuHomeFragment), the total stars, the daily streak, the daily
 * goal setting, the review start and the medal icon that opens the achievements.
 */
public class MenuFragment extends Fragment {

    /**
     * Daily goal choices, in finished activities a day; 0 turns the goal off.
     */
    private static final int[] GOALS = {0, 1, 2, 3, 5, 10};

    /**
     * Static, and set again on each onCreateView, so it points at the most recently created menu
     * view.
     */
    public static ImageView achievement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        achievement = rootView.findViewById(R.id.achievement);
        achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Added on top of the menu rather than replacing it, with a back stack entry that
                // Back pops.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_main, new AchievementFragment()).addToBackStack("achievement").commit();
            }
        });
        rootView.findViewById(R.id.review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReview();
            }
        });
        rootView.findViewById(R.id.dailyGoal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseDailyGoal();
            }
        });
        // When the fragment is recreated, the child manager restores the nested fragment itself,
        // so one is added only when none is found.
        if (getChildFragmentManager().findFragmentById(R.id.menu_home) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.menu_home, new MenuHomeFragment()).commit();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * The medal icon, the total stars and the streak, as stored now.
     */
    private void refresh() {
        // The same rule as AchievementFragment.changeIcon.
        if (MedalsController.quantityMedals(getContext()) == MedalsController.quantityMedalsShouldHave(getContext())) {
            achievement.setImageResource(R.drawable.achievement);
        } else {
            achievement.setImageResource(R.drawable.achievement2);
        }
        // Math.max shows a negative stored total as 0; the streak line is empty while the daily
        // goal is off.
        int stars = new FeedReaderStarsContract(getContext()).getAllStarts();
        ((TextView) getView().findViewById(R.id.startMenu)).setText(Math.max(stars, 0) + "");
        ((TextView) getView().findViewById(R.id.streak)).setText(DailyGoalController.isDailyGoalOn(getContext())
                ? getString(R.string.streak, DailyGoalController.getDailyGoal(getContext())) : "");
    }

    /**
     * The labels follow GOALS one to one, so the tapped index maps back through GOALS[which];
     * tapping index 4 stores a goal of 5.
     */
    private void chooseDailyGoal() {
        String[] labels = new String[GOALS.length];
        for (int i = 0; i < GOALS.length; i++) {
            labels[i] = GOALS[i] == 0 ? getString(R.string.daily_goal_off) : getString(R.string.daily_goal_amount, GOALS[i]);
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.daily_goal).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The goal goes into its own preferences file, and DailyGoalController is told of
                // the change before refresh redraws the streak.
                SharedPreferences preferences = getContext().getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
                preferences.edit().putInt(PreferencesController.daily_goal, GOALS[which]).apply();
                DailyGoalController.checkDailyGoalChange(getContext());
                refresh();
            }
        }).show();
    }

    /**
     * Reviews the words of every open topic (the alphabet left out) in a random exercise. The
     * later rounds replace it without a back stack entry, so popping this one returns here.
     */
    private void startReview() {
        ArrayList<String> pool = new ArrayList<>();
        ArrayList<String> categories = StarsController.getCategoriesOrder();
        int opened = StarsController.layoutController(getContext());
        // Index 0 of the category order is skipped, and the loop stops before the first locked
        // topic; with opened 4, the topics at 1, 2 and 3 fill the pool.
        for (int i = 1; i < opened; i++) {
            // The title id is found from the name "menu_" plus the category; getList returns null
            // for an id it has no case for, so every open topic here needs one.
            int titleId = getResources().getIdentifier("menu_" + categories.get(i), "string", getContext().getPackageName());
            pool.addAll(Lists.getOnlyItems(PracticeChoiceFragment.getList(titleId)));
        }
        // All four exercises are built and one is kept; nextInt(4) picks 0 to 3 with equal chance.
        Fragment[] reviews = {new ReviewListeningFragment(), new ReviewTranslationFragment(), new ReviewWritingFragment(), new ReviewPhonemeFragment()};
        Fragment fragment = reviews[new Random().nextInt(reviews.length)];
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", pool);
        // A new review starts with no wrong answers, zero right ones and the first item.
        bundle.putSerializable("wrongs", new ArrayList<String>());
        bundle.putInt("rights", 0);
        bundle.putInt("index", 0);
        fragment.setArguments(bundle);
        // Unlike the adds elsewhere, replace takes the menu out of the container; popping the
        // "review" entry brings it back.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_main, fragment).addToBackStack("review").commit();
    }
}
