/*
 * Tracks a daily study goal and a streak of consecutive days on which it was met, in the
 * SharedPreferences file named by PreferencesController.daily_goal. Days are stored as yyyy-MM-dd
 * strings and compared by year and day of year. loadingInitial zeroes the per-day done counter on
 * a new day. insert extends or restarts the streak and hands its length to setUpAchievement, which
 * keeps the best streak in the achievements file. getDailyGoal calls loadingInitial before
 * reading, and it wipes a streak last credited before yesterday.
 */
package com.garsaren.russoparaviajar.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyGoalController {

    /**
     * Shared formatter for stored day strings. They hold only year, month and day, so time of day
     * never affects a comparison.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keeps the done counter tied to today. When the stored day is missing or is not today, the
     * counter becomes 0 and today is stored, so the counter restarts on the first call of each
     * day.
     */
    public static void loadingInitial (Context context){

        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

        String dateToday = preferences.getString(PreferencesController.daily_goal_date_today, null);

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (dateToday == null || (dateToday != null && !dateToday.equals(format.format(Calendar.getInstance().getTime())))){
            preferences.edit().putInt(PreferencesController.daily_goal_done, 0).apply();
            preferences.edit().putString(PreferencesController.daily_goal_date_today, (format.format(Calendar.getInstance().getTime()))).apply();
        }
    }

    /**
     * Credits today. If the last credited day is yesterday, the count goes up by one, so 4 becomes
     * 5. If it is already today, nothing changes, so repeated calls on one day count once. For any
     * older day, or when no day is stored, the count restarts at 1. Every case except the same-day
     * one moves the stored day to today.
     */
    public static void insert(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

        String getDate = preferences.getString(PreferencesController.daily_goal_last_date_done, null);

        if (getDate != null){

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);

            Calendar today = Calendar.getInstance();

            // Left at the current time if parsing fails, so an unreadable stored day falls into
            // the same-day branch and changes nothing.
            Calendar calendar = Calendar.getInstance();

            try {
                Date d = dateFormat.parse(getDate);
                calendar.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // YEAR must match too, or a day from an earlier year with the same day number would
            // pass. yesterday comes from Calendar.add, so on the first day of a year it already
            // lies in the previous year.
            if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                preferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
                int count = preferences.getInt(PreferencesController.daily_goal_count, 0);
                preferences.edit().putInt(PreferencesController.daily_goal_count, ++count).apply();
            } else if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                // already counted today, nothing to change
            } else {
                preferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
                preferences.edit().putInt(PreferencesController.daily_goal_count, 1).apply();
            }
        } else {
            preferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
            preferences.edit().putInt(PreferencesController.daily_goal_count, 1).apply();
        }

        int count = preferences.getInt(PreferencesController.daily_goal_count, 0);
        setUpAchievement(context, count);
    }

    /**
     * Keeps the best streak under achievements_daily. A count at or above it replaces the best and
     * clears achievements_use_current_daily. A lower count sets that flag and leaves the best
     * alone: with best 7 and count 3, the best stays 7 and the flag is true.
     */
    private static void setUpAchievement(Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);

        int daily = preferences.getInt(PreferencesController.achievements_daily, 0);

        if (count >= daily){
            preferences.edit().putInt(PreferencesController.achievements_daily, count).apply();
            preferences.edit().putBoolean(PreferencesController.achievements_use_current_daily, false).apply();
        } else {
            preferences.edit().putBoolean(PreferencesController.achievements_use_current_daily, true).apply();
        }
    }

    /**
     * Returns the current streak, or 0 when the goal is off or no day is stored. A streak last
     * credited yesterday still counts, since today may yet be credited. An older one is removed
     * (putString with null removes the key), and 0 goes to setUpAchievement, which sets the flag
     * unless the best is also 0.
     */
    public static int getDailyGoal(Context context) {

        loadingInitial(context);

        int count = 0;
        if (isDailyGoalOn(context)) {
            SharedPreferences preferences = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

            String getDate = preferences.getString(PreferencesController.daily_goal_last_date_done, null);

            if (getDate != null) {

                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);

                Calendar today = Calendar.getInstance();

                Calendar calendar = Calendar.getInstance();

                try {
                    Date d = dateFormat.parse(getDate);
                    calendar.setTime(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) {

                    count = preferences.getInt(PreferencesController.daily_goal_count, 0);

                } else if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
                    count = preferences.getInt(PreferencesController.daily_goal_count, 0);
                } else {
                    preferences.edit().putString(PreferencesController.daily_goal_last_date_done, null).apply();
                    preferences.edit().putInt(PreferencesController.daily_goal_count, 0).apply();

                    int countSet = preferences.getInt(PreferencesController.daily_goal_count, 0);
                    setUpAchievement(context, countSet);
                }
            }
        }
        return count;
    }

    /**
     * The goal amount is an int stored under the same key as the file name. A value of 0, or no
     * value at all, means the goal is off.
     */
    public static boolean isDailyGoalOn(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
        return (preferences.getInt(PreferencesController.daily_goal, 0) != 0);
    }


    /**
     * Credits today when the goal is on and the number already done meets it, for example after the
     * goal amount was changed.
     */
    public static void checkDailyGoalChange(Context context){

        SharedPreferences preferences = context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);

        int dailyGoal = preferences.getInt(PreferencesController.daily_goal, 0);
        int done = preferences.getInt(PreferencesController.daily_goal_done, 0);

        String getDate = preferences.getString(PreferencesController.daily_goal_last_date_done, null);

        // With no day credited yet, meeting the goal starts the streak at 1 right here.
        if (getDate == null && dailyGoal != 0 && (done >= dailyGoal)) {
            preferences.edit().putString(PreferencesController.daily_goal_last_date_done, dateFormat.format(Calendar.getInstance().getTime())).apply();
            preferences.edit().putInt(PreferencesController.daily_goal_count, 1).apply();
        } else if (getDate != null) {
            Calendar today = Calendar.getInstance();

            Calendar calendar = Calendar.getInstance();

            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date d = format.parse(getDate);
                calendar.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // True when the last credited day is today, so a second credit on the same day is
            // skipped.
            boolean today_ver = (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR));

            // insert adds one after yesterday and restarts at 1 after a gap, recording the medal.
            if (dailyGoal != 0 && done >= dailyGoal && !today_ver) {
                insert(context);
            }
        }
    }
}
