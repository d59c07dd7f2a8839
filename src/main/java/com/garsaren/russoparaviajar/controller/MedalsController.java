/*
 * Counts achievement medals in four groups of six thresholds each: best daily-goal streak,
 * activities done, total stars, and locked categories opened. quantityMedals counts a medal only
 * when its threshold is reached and its flag, keyed by an AchievementFragment constant, is true in
 * the achievements_activities preferences file. quantityMedalsShouldHave counts reached thresholds
 * alone. Both use the same thresholds, so for the same stored values the first result never
 * exceeds the second. Their difference is the number of reached medals whose flag is unset. Each
 * result lies between 0 and 24.
 */
package com.garsaren.russoparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.menu.AchievementFragment;

public class MedalsController {

    /**
     * Each threshold check comes before its flag read, so a flag that is true while its value is
     * below the threshold is not counted. For example, a best streak of 10 with the 1, 7 and 15
     * flags all true counts 2.
     */
    public static int quantityMedals(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);

        int quantity = 0;

        // This is the best streak written by DailyGoalController.setUpAchievement, not the current
        // streak.
        int daily = preferences.getInt(PreferencesController.achievements_daily, 0);

        if (daily >= 1){
            boolean one = preferences.getBoolean(AchievementFragment.achievement_daily_1, false);
            if (one) quantity++;
        }
        if (daily >= 7){
            boolean seven = preferences.getBoolean(AchievementFragment.achievement_daily_7, false);
            if (seven) quantity++;
        }
        if (daily >= 15){
            boolean fifteen = preferences.getBoolean(AchievementFragment.achievement_daily_15, false);
            if (fifteen) quantity++;
        }
        if (daily >= 30){
            boolean thirty = preferences.getBoolean(AchievementFragment.achievement_daily_30, false);
            if (thirty) quantity++;
        }
        if (daily >= 60){
            boolean sixty = preferences.getBoolean(AchievementFragment.achievement_daily_60, false);
            if (sixty) quantity++;
        }
        if (daily >= 90){
            boolean ninety = preferences.getBoolean(AchievementFragment.achievement_daily_90, false);
            if (ninety) quantity++;
        }


        // The activity count is stored under the same key as the file name.
        int activities  = preferences.getInt(PreferencesController.achievements_activities, 0);

        if (activities >= 5){
            boolean five = preferences.getBoolean(AchievementFragment.achievements_activities_5, false);
            if (five) quantity++;
        }
        if (activities >= 25){
            boolean twentyfive = preferences.getBoolean(AchievementFragment.achievements_activities_25, false);
            if (twentyfive) quantity++;
        }
        if (activities >= 50){
            boolean fifty = preferences.getBoolean(AchievementFragment.achievements_activities_50, false);
            if (fifty) quantity++;
        }
        if (activities >= 100){
            boolean hundred = preferences.getBoolean(AchievementFragment.achievements_activities_100, false);
            if (hundred) quantity++;
        }
        if (activities >= 200){
            boolean twohundred = preferences.getBoolean(AchievementFragment.achievements_activities_200, false);
            if (twohundred) quantity++;
        }
        if (activities >= 450){
            boolean fourfifty = preferences.getBoolean(AchievementFragment.achievements_activities_450, false);
            if (fourfifty) quantity++;
        }

        // Total stars across all categories, as reported by FeedReaderStarsContract.
        int stars = new FeedReaderStarsContract(context).getAllStarts();

        if (stars >= 5){
            boolean star5 = preferences.getBoolean(AchievementFragment.achievements_stars_5, false);
            if (star5) quantity++;
        }
        if (stars >= 25){
            boolean star25 = preferences.getBoolean(AchievementFragment.achievements_stars_25, false);
            if (star25) quantity++;
        }
        if (stars >= 50){
            boolean star50 = preferences.getBoolean(AchievementFragment.achievements_stars_50, false);
            if (star50) quantity++;
        }
        if (stars >= 100){
            boolean star100 = preferences.getBoolean(AchievementFragment.achievements_stars_100, false);
            if (star100) quantity++;
        }
        if (stars >= 200){
            boolean star200 = preferences.getBoolean(AchievementFragment.achievements_stars_200, false);
            if (star200) quantity++;
        }
        if (stars >= 450){
            boolean star450 = preferences.getBoolean(AchievementFragment.achievements_stars_450, false);
            if (star450) quantity++;
        }

        // Counts only categories past the six open from the start, so 40 means 40 unlocked ones.
        int categories = StarsController.howManyCategoriesOpened(context);

        if (categories >= 5){
            boolean cate5 = preferences.getBoolean(AchievementFragment.achievements_category_5, false);
            if(cate5) quantity++;
        }
        if (categories >= 10){
            boolean cate10 = preferences.getBoolean(AchievementFragment.achievements_category_10, false);
            if(cate10) quantity++;
        }
        if (categories >= 15){
            boolean cate15 = preferences.getBoolean(AchievementFragment.achievements_category_15, false);
            if(cate15) quantity++;
        }
        if (categories >= 20){
            boolean cate20 = preferences.getBoolean(AchievementFragment.achievements_category_20, false);
            if(cate20) quantity++;
        }
        if (categories >= 30){
            boolean cate30 = preferences.getBoolean(AchievementFragment.achievements_category_30, false);
            if(cate30) quantity++;
        }
        if (categories >= 40){
            boolean cate40 = preferences.getBoolean(AchievementFragment.achievements_category_40, false);
            if(cate40) quantity++;
        }

        return quantity;
    }

    /**
     * Same groups and thresholds as quantityMedals, without the flag check. A best streak of 10,
     * 60 activities, 30 stars and 5 opened categories give 2 + 3 + 2 + 1 = 8.
     */
    public static int quantityMedalsShouldHave(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);

        int quantity = 0;

        int activities = preferences.getInt(PreferencesController.achievements_activities, 0);
        int categories = StarsController.howManyCategoriesOpened(context);

        int daily = preferences.getInt(PreferencesController.achievements_daily, 0);

        if (daily >= 1) quantity++;
        if (daily >= 7) quantity++;
        if (daily >= 15) quantity++;
        if (daily >= 30) quantity++;
        if (daily >= 60) quantity++;
        if (daily >= 90) quantity++;

        if (activities >= 5) quantity++;
        if (activities >= 50) quantity++;
        if (activities >= 25) quantity++;
        if (activities >= 100) quantity++;
        if (activities >= 200) quantity++;
        if (activities >= 450) quantity++;

        if (categories >= 5) quantity++;
        if (categories >= 10) quantity++;
        if (categories >= 15) quantity++;
        if (categories >= 20) quantity++;
        if (categories >= 30) quantity++;
        if (categories >= 40) quantity++;

        int stars = new FeedReaderStarsContract(context).getAllStarts();
        if (stars >= 5) quantity++;
        if (stars >= 25) quantity++;
        if (stars >= 50) quantity++;
        if (stars >= 100) quantity++;
        if (stars >= 200) quantity++;
        if (stars >= 450) quantity++;

        return quantity;
    }



}
