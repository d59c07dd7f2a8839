/*
 * Checks the app's rules directly on the controllers and the two database contracts, without
 * driving any screen. Each test seeds star rows, preferences or learned words, then calls a
 * controller and compares the result and the stored values. starTotal spreads a star total over
 * rows, goal gives the daily-goal preferences, and day builds the yyyy-MM-dd date a given number
 * of days from today, which is what the streak dates use.
 */
package com.garsaren.russoparaviajar;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsaren.russoparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.DailyGoalController;
import com.garsaren.russoparaviajar.controller.MedalsController;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.menu.AchievementFragment;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.model.SubCategory;
import com.garsaren.russoparaviajar.study.StudyListsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = Screens.context();
    /**
     * Shared by starTotal and the star tests, so rows inserted through it are what the controllers
     * read back.
     */
    private final FeedReaderStarsContract starsDb = new FeedReaderStarsContract(context);

    private void starTotal(int total) {
        // Fills rows KEY_0, KEY_1 and so on with up to 3 stars each; 22 gives seven rows of 3 and
        // KEY_7 with 1. Because insert replaces a key, a larger total called later rewrites the
        // same rows and the sum equals the newest total.
        for (int i = 0; i * 3 < total; i++) {
            starsDb.insert("KEY_" + i, Math.min(3, total - i * 3));
        }
    }

    private SharedPreferences goal() {
        return context.getSharedPreferences(PreferencesController.daily_goal, Context.MODE_PRIVATE);
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        // The same yyyy-MM-dd form the tests write into and expect from the daily-goal dates.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** Topics unlock by star total: first locked index and count of opened thresholds. */
    @Test
    public void categoriesOpenByStarTotal() {
        starTotal(21);
        // 21 stars leave the first locked index at 6 with no threshold passed; 22 is the first
        // threshold, and 45 and 523 give 9/3 and 50/44.
        assertEquals(6, StarsController.layoutController(context));
        assertEquals(0, StarsController.howManyCategoriesOpened(context));
        starTotal(22);
        assertEquals(7, StarsController.layoutController(context));
        assertEquals(1, StarsController.howManyCategoriesOpened(context));
        starTotal(45);
        assertEquals(9, StarsController.layoutController(context));
        assertEquals(3, StarsController.howManyCategoriesOpened(context));
        starTotal(523);
        assertEquals(50, StarsController.layoutController(context));
        assertEquals(44, StarsController.howManyCategoriesOpened(context));
    }

    /** A reached threshold is announced once. */
    @Test
    public void newCategoryAnnouncedOnce() {
        starTotal(21);
        // The second call at 22 returns false, so the announcement is remembered once it has been
        // made.
        assertFalse(StarsController.openedNewCategory(context));
        starTotal(22);
        assertTrue(StarsController.openedNewCategory(context));
        assertFalse(StarsController.openedNewCategory(context));
    }

    /** Stars per exercise stop at 3; one more win gives the confetti message and writes nothing. */
    @Test
    public void newStarCapsAtThree() {
        for (int i = 1; i <= 3; i++) {
            // The first element is the star picture while the count climbs from 1 to 3.
            assertEquals(R.drawable.star, (int) StarsController.newStar(context, "FOOD_LISTENING").get(0));
            assertEquals(i, starsDb.getRate("FOOD_LISTENING"));
        }
        // The fourth win returns the confetti picture and message instead, and the count stays at
        // 3.
        assertEquals(Arrays.asList(R.drawable.confetti, R.string.stars_congratulations), StarsController.newStar(context, "FOOD_LISTENING"));
        assertEquals(3, starsDb.getRate("FOOD_LISTENING"));
    }

    /** The new-topic screen shows the topic whose threshold the total meets, else the first locked topic. */
    @Test
    public void newCategoryPicture() {
        starTotal(31);
        // At 31 stars the result is the house topic; one more star gives clothing.
        assertEquals(Arrays.asList(R.drawable.house, R.string.menu_house), StarsController.newCategory(context));
        starTotal(32);
        assertEquals(Arrays.asList(R.drawable.clothing, R.string.menu_clothing), StarsController.newCategory(context));
    }

    /** Saving stars replaces the quantity of the same key; a missing key reads -1. */
    @Test
    public void starsInsertIsUpsert() {
        // -1 marks a key with no row, unlike 0 stars.
        assertEquals(-1, starsDb.getRate("FOOD_LISTENING"));
        starsDb.insert("FOOD_LISTENING", 2);
        starsDb.insert("FOOD_LISTENING", 3);
        assertEquals(3, starsDb.getRate("FOOD_LISTENING"));
        // The total is 3, not 5, because the second insert replaced the first row.
        assertEquals(3, starsDb.getAllStarts());
    }

    /** Sums by lesson type match by substring, sums by topic match its four keys exactly. */
    @Test
    public void starSums() {
        starsDb.insert("FOOD_LISTENING", 2);
        starsDb.insert("FOOD_READING", 1);
        starsDb.insert("FOOD_WRITING", 3);
        starsDb.insert("FOOD_PHONEME", 1);
        starsDb.insert("FOOD_2_READING", 3);
        starsDb.insert("ALPHA_LISTENING", 2);
        // Matching on "FOOD" sums all five FOOD rows, 2+1+3+1+3 = 10, and leaves out ALPHA.
        assertEquals(10, starsDb.getRateByLessonType("FOOD"));
        // The topic sum takes only FOOD_LISTENING, READING, WRITING and PHONEME, 2+1+3+1 = 7;
        // FOOD_2_READING is not one of them.
        assertEquals(7, starsDb.getAllStartsByCategory(R.string.menu_food));
        assertEquals(2, starsDb.getAllStartsByCategory(R.string.menu_alpha));
    }

    /** The streak grows after yesterday, holds on the same day and restarts after a gap. */
    @Test
    public void streakOnGoalMet() {
        goal().edit().putString(PreferencesController.daily_goal_last_date_done, day(-1)).putInt(PreferencesController.daily_goal_count, 4).apply();
        // The last day was yesterday, so the streak goes from 4 to 5 and today becomes the last
        // day.
        DailyGoalController.insert(context);
        assertEquals(5, goal().getInt(PreferencesController.daily_goal_count, 0));
        assertEquals(day(0), goal().getString(PreferencesController.daily_goal_last_date_done, null));
        // A second call on the same day leaves the streak at 5.
        DailyGoalController.insert(context);
        assertEquals(5, goal().getInt(PreferencesController.daily_goal_count, 0));
        goal().edit().putString(PreferencesController.daily_goal_last_date_done, day(-3)).apply();
        // After a three-day gap the streak starts again at 1.
        DailyGoalController.insert(context);
        assertEquals(1, goal().getInt(PreferencesController.daily_goal_count, 0));
        assertEquals(day(0), goal().getString(PreferencesController.daily_goal_last_date_done, null));
    }

    /** Reading the streak shows it while yesterday is the last day, and clears a broken one. */
    @Test
    public void brokenStreakCleared() {
        goal().edit().putInt(PreferencesController.daily_goal, 10).putInt(PreferencesController.daily_goal_count, 4)
                .putString(PreferencesController.daily_goal_last_date_done, day(-1)).apply();
        // Returns the streak count of 4, not the goal of 10, while yesterday is the last day.
        assertEquals(4, DailyGoalController.getDailyGoal(context));
        goal().edit().putString(PreferencesController.daily_goal_last_date_done, day(-3)).apply();
        // A gap clears both the count and the stored date, not just the value returned.
        assertEquals(0, DailyGoalController.getDailyGoal(context));
        assertEquals(0, goal().getInt(PreferencesController.daily_goal_count, -1));
        assertNull(goal().getString(PreferencesController.daily_goal_last_date_done, null));
    }

    /** Today's done counter starts again on a new day and is kept during the same day. */
    @Test
    public void doneResetOnNewDay() {
        goal().edit().putString(PreferencesController.daily_goal_date_today, day(0)).putInt(PreferencesController.daily_goal_done, 7).apply();
        // The same day keeps the done count of 7; a stored day of yesterday resets it to 0 and
        // stores today.
        DailyGoalController.loadingInitial(context);
        assertEquals(7, goal().getInt(PreferencesController.daily_goal_done, 0));
        goal().edit().putString(PreferencesController.daily_goal_date_today, day(-1)).apply();
        DailyGoalController.loadingInitial(context);
        assertEquals(0, goal().getInt(PreferencesController.daily_goal_done, -1));
        assertEquals(day(0), goal().getString(PreferencesController.daily_goal_date_today, null));
    }

    /** A changed goal already met today credits today once. */
    @Test
    public void goalChangeCreditsTodayOnce() {
        goal().edit().putInt(PreferencesController.daily_goal, 5).putInt(PreferencesController.daily_goal_done, 5)
                .putInt(PreferencesController.daily_goal_count, 2).putString(PreferencesController.daily_goal_last_date_done, day(-1)).apply();
        // Done equals the goal of 5, so today is credited: 2 becomes 3 with today as the last day.
        // The repeat call finds today already credited.
        DailyGoalController.checkDailyGoalChange(context);
        assertEquals(3, goal().getInt(PreferencesController.daily_goal_count, 0));
        assertEquals(day(0), goal().getString(PreferencesController.daily_goal_last_date_done, null));
        DailyGoalController.checkDailyGoalChange(context);
        assertEquals(3, goal().getInt(PreferencesController.daily_goal_count, 0));
    }

    /** A medal counts when reached and claimed; the medals due count every reached tier. */
    @Test
    public void medalsCounted() {
        starTotal(5);
        context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE).edit()
                .putInt(PreferencesController.achievements_daily, 7)
                .putBoolean(AchievementFragment.achievement_daily_1, true)
                .putBoolean(AchievementFragment.achievement_daily_15, true)
                .putBoolean(AchievementFragment.achievements_activities_5, true).apply();
        // With 5 stars and a daily count of 7, three tiers are due but only one of the flagged
        // ones counts as claimed; flagging the 5-star tier raises that count to 2.
        assertEquals(1, MedalsController.quantityMedals(context));
        assertEquals(3, MedalsController.quantityMedalsShouldHave(context));
        context.getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE).edit()
                .putBoolean(AchievementFragment.achievements_stars_5, true).apply();
        assertEquals(2, MedalsController.quantityMedals(context));
    }

    /** A topic's groups flatten into one new list in order. */
    @Test
    public void listsFlatten() {
        List<SubCategory> groups = Arrays.asList(new SubCategory("", new ArrayList<>(Arrays.asList("a", "b"))),
                new SubCategory("t", new ArrayList<>()), new SubCategory("u", new ArrayList<>(Collections.singletonList("c"))));
        // The empty middle group adds nothing, and the order of the groups is kept.
        ArrayList<String> items = Lists.getOnlyItems(groups);
        assertEquals(Arrays.asList("a", "b", "c"), items);
        items.clear();
        // Clearing the returned list leaves the first group untouched, so the result is a new list
        // and not a view over the groups.
        assertEquals(Arrays.asList("a", "b"), groups.get(0).getItems());
    }

    /** Done keeps learned items, Not done removes one occurrence per learned item, nothing left is empty. */
    @Test
    public void doneAndNotDoneFilters() {
        StudyListsFragment fragment = new StudyListsFragment();
        List<String> learned = Arrays.asList("b", "x");
        // Intersection keeps the items of the second list that are learned; "x" is ignored because
        // it is not in that list.
        assertEquals(Collections.singletonList("b"), fragment.intersection(learned, Arrays.asList("a", "b", "c")));
        // One learned "b" removes only the first "b", so [a, b, c, b] becomes [a, c, b].
        assertEquals(Arrays.asList("a", "c", "b"), fragment.difference(learned, Arrays.asList("a", "b", "c", "b")));
        assertTrue(fragment.intersection(new ArrayList<>(), Arrays.asList("a", "b")).isEmpty());
        assertTrue(fragment.difference(Arrays.asList("a", "b"), Arrays.asList("a", "b")).isEmpty());
    }

    /** Learned words are stored per topic, once each, and can be unmarked. */
    @Test
    public void learnedWordsPerTopic() {
        FeedReaderLearnContract learn = new FeedReaderLearnContract(context);
        assertTrue(learn.getAll("food").isEmpty());
        learn.insert("food", "food_bread");
        // Inserting the same word twice for a topic stores it once, and "food" and "food_2" are
        // kept apart.
        learn.insert("food", "food_bread");
        learn.insert("food_2", "foods_2_salt");
        assertEquals(Collections.singletonList("food_bread"), learn.getAll("food"));
        assertEquals(Collections.singletonList("foods_2_salt"), learn.getAll("food_2"));
        learn.delete("food", "food_bread");
        assertTrue(learn.getAll("food").isEmpty());
    }
}
