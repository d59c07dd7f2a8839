/*
 * Holds shared constants: ad unit id strings, plus names of SharedPreferences files and keys, each
 * built by prefixing lang. Some names serve as both a file and a key. For example, daily_goal
 * names the daily-goal file and also the goal amount stored inside it.
 */
package com.garsaren.russoparaviajar.controller;

public class PreferencesController {

    /**
     * The names below are built from lang once, when the class is initialized; assigning lang
     * later leaves them unchanged.
     */
    public static String lang = "ru";

    public static String nativeAd = "YOUR_NATIVE_AD_UNIT_ID";
    public static String interstitialAd = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAd = "YOUR_BANNER_AD_UNIT_ID";
    public static String openAd = "YOUR_APP_OPEN_AD_UNIT_ID";

    public static String lang_selected = lang + "_languageSelected";
    public static String lang_cel = lang + "_languageCell";
    public static String rate = lang + "_rate";

    /**
     * Also names the achievements file, and the key of the activity count inside it.
     */
    public static String achievements_activities = lang + "_achievements_activities";
    public static String achievements_daily = lang + "_achievements_daily";
    public static String achievements_use_current_daily = lang + "_achievements_use_current_daily";

    public static String daily_goal = lang + "_daily_goal";
    public static String daily_goal_done = lang + "_daily_goal_done";
    public static String daily_goal_date_today = lang + "_daily_goal_date_today";
    public static String daily_goal_last_date_done = lang + "_daily_goal_last_date_done";
    public static String daily_goal_count = lang + "_daily_goal_count";

    public static String alarm = lang + "_alarm";
    public static String alarm_time = lang + "_alarm_time";
    public static String alarm_minutes = lang + "_minutes";
    public static String alarm_hours = lang + "_hours";

    public static String finish = lang + "_finish";

    public static String billing = lang + "_billing";
    public static String billing_ads = lang + "_billing_ads";

    public static String statistics = lang + "_statistics";
    public static String statistics_listening = lang + "_statistics_listening";
    public static String statistics_reading = lang + "_statistics_reading";
    public static String statistics_phoneme = lang + "_statistics_phoneme";
    public static String statistics_writing = lang + "_statistics_writing";
    public static String statistics_review = lang + "_statistics_review";

}
