/*
 * Drives the app in Robolectric the way a user would, starting from the launcher activity, and
 * checks the review, achievement and daily-goal jobs against stored preferences, star rows and
 * whichever fragment is on top. Before each test, freshProcess nulls two static manager fields,
 * records every media player that gets created, and loads every string resource into a
 * name-to-text map along with the word keys. The answer, spell and tapOption helpers find the
 * option to tap by matching its text against those strings, and heard names the last sound played.
 * open and leave pass control between the main activity and a started result activity, in the
 * order the lifecycle needs.
 */
package com.garsaren.russoparaviajar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.menu.AchievementFragment;
import com.garsaren.russoparaviajar.menu.MenuFragment;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.practice.FinishDailyTestFragment;
import com.garsaren.russoparaviajar.practice.FinishTestActivity;
import com.garsaren.russoparaviajar.practice.ListeningPracticeAlphaFragment;
import com.garsaren.russoparaviajar.practice.PracticeChoiceAlphaFragment;
import com.garsaren.russoparaviajar.review.FinishReviewActivity;
import com.garsaren.russoparaviajar.review.ReviewListeningFragment;
import com.garsaren.russoparaviajar.review.ReviewPhonemeFragment;
import com.garsaren.russoparaviajar.review.ReviewTranslationFragment;
import com.garsaren.russoparaviajar.review.ReviewWritingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import nl.dionsegijn.konfetti.KonfettiView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewGoalJobsTest {

    /**
     * Shadows of every MediaPlayer created during the test, in creation order; heard reads the
     * last one, so it must only be called after some screen has played a sound.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();
    /**
     * Every R.string entry name mapped to its resolved text; the answer helpers compare shown
     * prompts and options against these values.
     */
    private final Map<String, String> strings = new HashMap<>();
    /**
     * The part after "ru_words_" of each such string name, so "ru_words_X" gives "X"; the helpers
     * then look up "en_X", "ru_X" and "ru_words_X" from it.
     */
    private final List<String> keys = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        // Static fields live outside any single activity, so they are set back to null here before
        // each test starts the app.
        ReflectionHelpers.setStaticField(InterstitialManager.class, "interstitial", null);
        ReflectionHelpers.setStaticField(NativeBannerManager.class, "nativeAd", null);
        // Registered before any screen starts, so no player created by the app is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        for (Field field : R.string.class.getFields()) {
            // getInt(null) reads the static resource id, and the context resolves it to the text
            // the screens will show.
            strings.put(field.getName(), Screens.context().getString(field.getInt(null)));
            // substring(9) removes the nine characters of "ru_words_".
            if (field.getName().startsWith("ru_words_")) keys.add(field.getName().substring(9));
        }
    }

    /** Job 12: a review from the menu, its first word missed and asked again after twelve, ends on the twelfth right answer, is counted once and returns to the menu; leaving the app and coming back keeps each question and answer, turning the phone keeps the question. */
    @Test
    public void reviewOfTwelveRightAnswersIsCountedAndReturnsToMenu() throws Exception {
        ActivityController<? extends FragmentActivity> main = Screens.start();
        FragmentActivity activity = main.get();
        activity.findViewById(R.id.review).performClick();
        Screens.idle();
        // Round 1 is answered wrong and rounds 2 to 13 right, which gives twelve right answers;
        // the missed first word comes back later, and the twelfth right answer ends the review.
        for (int round = 1; round <= 13; round++) {
            if (round == 13) {
                // The last question is asked after a turn, and the reference is refreshed because
                // recreation builds a new activity instance.
                turn(main);
                activity = main.get();
            }
            Fragment question = Screens.top(activity);
            // A pause and resume before answering checks that the question survives leaving the
            // app; the one after answering checks that the answer survives too.
            main.pause().resume();
            answer(question, round > 1);
            main.pause().resume();
            // Advances the looper clock so that work the answer posted with a delay has run before
            // the progress bar and continue button are checked.
            Screens.idleFor(500);
            // Progress counts right answers so far, so the wrong round 1 leaves it at 0 and round
            // 13 reaches 12.
            assertEquals(round - 1, ((ProgressBar) question.getView().findViewById(R.id.progress)).getProgress());
            assertEquals(View.VISIBLE, question.getView().findViewById(R.id.cont).getVisibility());
            question.getView().findViewById(R.id.cont).performClick();
            Screens.idle();
        }
        // The twelfth right answer has started FinishReviewActivity, and open consumes that intent
        // and brings the screen up.
        ActivityController<FinishReviewActivity> result = open(main, FinishReviewActivity.class);
        // The result screen is recreated before the count is read, so the assertion also proves
        // recreation does not count the review a second time.
        turn(result);
        assertEquals(1, prefs(PreferencesController.statistics).getInt(PreferencesController.statistics_review, 0));
        result.get().findViewById(R.id.cont).performClick();
        leave(main, result);
        assertTrue(Screens.top(activity) instanceof MenuFragment);
    }

    /** Job 12: closing a review midway returns to the menu. */
    @Test
    public void closingReviewMidwayReturnsToMenu() throws Exception {
        ActivityController<? extends FragmentActivity> main = Screens.start();
        FragmentActivity activity = main.get();
        activity.findViewById(R.id.review).performClick();
        Screens.idle();
        for (int round = 1; round <= 2; round++) {
            answer(Screens.top(activity), true);
            Screens.idleFor(500);
            Screens.top(activity).getView().findViewById(R.id.cont).performClick();
            Screens.idle();
        }
        Screens.top(activity).getView().findViewById(R.id.close).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MenuFragment);
        // The menu must be the only fragment left in the activity, with nothing from the review
        // stacked behind it.
        assertEquals(Collections.singletonList(Screens.top(activity)), activity.getSupportFragmentManager().getFragments());
        assertEquals(1, Screens.top(activity).getChildFragmentManager().getFragments().size());
    }

    /** Job 13: reached tiers are claimed with confetti, stored, reflected on the menu icon; the statistics show the counters. */
    @Test
    public void claimingReachedTiersFiresConfettiAndSetsMenuIcon() throws Exception {
        // Seeds 3 + 2 = 5 stars, an activities counter of 5 and a review statistic of 4 before the
        // app starts, so the menu reads them on creation.
        FeedReaderStarsContract stars = new FeedReaderStarsContract(Screens.context());
        stars.insert(FeedReaderStarsContract.TRANSPORT_LISTENING, 3);
        stars.insert(FeedReaderStarsContract.TRANSPORT_READING, 2);
        SharedPreferences achievements = prefs(PreferencesController.achievements_activities);
        achievements.edit().putInt(PreferencesController.achievements_activities, 5).commit();
        prefs(PreferencesController.statistics).edit().putInt(PreferencesController.statistics_review, 4).commit();
        FragmentActivity activity = Screens.start().get();
        // The alternate icon stays while a reached tier is still unclaimed: it remains after
        // claiming the star tier, because the activities tier is pending, and switches only once
        // both are claimed.
        assertIcon(activity, R.drawable.achievement2);
        MenuFragment.achievement.performClick();
        Screens.idle();
        View screen = Screens.top(activity).getView();
        assertTrue(Screens.top(activity) instanceof AchievementFragment);
        // With 5 stars the 5-star tier is offered and the 25-star tier is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.achievement_stars_5_button).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.achievement_stars_25_button).getVisibility());
        screen.findViewById(R.id.stars_5_button).performClick();
        // Checked without idling, so the confetti systems must already be active when the click
        // returns.
        assertFalse(((KonfettiView) screen.findViewById(R.id.viewKonfetti)).getActiveSystems().isEmpty());
        assertTrue(achievements.getBoolean(AchievementFragment.achievements_stars_5, false));
        assertIcon(activity, R.drawable.achievement2);
        screen.findViewById(R.id.activities_5_button).performClick();
        assertIcon(activity, R.drawable.achievement);
        assertEquals("3", text(screen, R.id.metric_listening));
        assertEquals("2", text(screen, R.id.metric_reading));
        // Writing reads "0" because no row was inserted for it.
        assertEquals("0", text(screen, R.id.metric_writing));
        assertEquals("4", text(screen, R.id.metric_review));
    }

    /** Job 14: Off credits nothing; a goal of two a day, met by two alphabet listening practices, shows the goal screen and a streak of 1. */
    @Test
    public void dailyGoalOfTwoIsMetBySecondExerciseAndShowsStreak() throws Exception {
        ActivityController<? extends FragmentActivity> main = Screens.start();
        FragmentActivity activity = main.get();
        // Choosing Off first checks that switching it off credits nothing before the real goal is
        // chosen.
        chooseDailyGoal(activity, "Off");
        chooseDailyGoal(activity, "2 a day");
        assertEquals(2, prefs(PreferencesController.daily_goal).getInt(PreferencesController.daily_goal, 0));
        assertEquals("Streak: 0", text(activity.findViewById(android.R.id.content), R.id.streak));
        RecyclerView topics = activity.findViewById(R.id.recycleView_menu);
        // The first topic card in the menu list, followed by its practice button, leads to the
        // alphabet practice choice.
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card1).performClick();
        Screens.idle();
        Screens.top(activity).getView().findViewById(R.id.practice).performClick();
        Screens.idle();
        for (int run = 1; run <= 2; run++) {
            assertTrue(Screens.top(activity) instanceof PracticeChoiceAlphaFragment);
            Screens.top(activity).getView().findViewById(R.id.layout_listening).performClick();
            Screens.idle();
            Fragment practice = Screens.top(activity);
            assertTrue(practice instanceof ListeningPracticeAlphaFragment);
            // At most 20 questions; the loop stops as soon as the practice starts another
            // activity, which is the finish screen.
            for (int round = 0; round < 20 && shadowOf(activity).peekNextStartedActivity() == null; round++) {
                // The last sound's entry name is "ru_alpha_N", and N indexes the first alphabet
                // group's items to give the letter that is the right option; for example
                // "ru_alpha_3" picks item 3.
                String letter = Lists.getAlpha().get(0).getItems().get(Integer.parseInt(heard().substring("ru_alpha_".length())));
                tapOption(practice.getView(), letter::equals);
                practice.getView().findViewById(R.id.cont).performClick();
                Screens.idle();
            }
            ActivityController<FinishTestActivity> result = open(main, FinishTestActivity.class);
            turn(result);
            // Each finished practice adds one to today's done count and one star, so both equal
            // the run number.
            assertEquals(run, prefs(PreferencesController.daily_goal).getInt(PreferencesController.daily_goal_done, 0));
            assertEquals(run, new FeedReaderStarsContract(activity).getRate(FeedReaderStarsContract.ALPHA_LISTENING));
            result.get().findViewById(R.id.cont).performClick();
            Screens.idle();
            Fragment daily = result.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
            // Only the second run meets the goal of two, and only then does the result screen
            // continue to the daily-goal fragment.
            assertEquals(run == 2, daily instanceof FinishDailyTestFragment);
            if (run == 2) daily.getView().findViewById(R.id.cont).performClick();
            leave(main, result);
        }
        // Two close taps go back from the practice screens to the menu.
        Screens.top(activity).getView().findViewById(R.id.close).performClick();
        Screens.idle();
        Screens.top(activity).getView().findViewById(R.id.close).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MenuFragment);
        // Meeting the goal today turns the streak from 0 into 1.
        assertTrue(text(activity.findViewById(android.R.id.content), R.id.streak).contains("1"));
    }

    /**
     * Opens the daily-goal dialog and clicks the list row whose text equals label.
     */
    private static void chooseDailyGoal(FragmentActivity activity, String label) {
        activity.findViewById(R.id.dailyGoal).performClick();
        Screens.idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!label.equals(choices.getAdapter().getItem(at))) at++;
        // Passes the found index as both position and id, which is what the list's click listener
        // receives from a real tap.
        choices.performItemClick(null, at, at);
        Screens.idle();
    }

    /** The phone turned to landscape and back while the screen shows, then the screen re-created from its saved state. */
    private static void turn(ActivityController<? extends Activity> screen) {
        // Each qualifier change is delivered with configurationChange, and the recreate that
        // follows rebuilds the activity from its saved instance state.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        screen.recreate();
        Screens.idle();
    }

    /**
     * Taps an answer that matches right: the correct option when true and any other option when
     * false, depending on the kind of question fragment.
     */
    private void answer(Fragment question, boolean right) {
        View view = question.getView();
        if (question instanceof ReviewWritingFragment) {
            spell(view, right);
        } else if (question instanceof ReviewListeningFragment) {
            // Drops the "ru_" at the start of the last sound's entry name, which leaves the word
            // key; the right option is then that key's "ru_" text.
            String key = heard().substring(3);
            // Comparing the match with right flips the predicate, so a wrong answer taps the first
            // option that is not correct.
            tapOption(view, option -> option.equals(strings.get("ru_" + key)) == right);
        } else if (question instanceof ReviewTranslationFragment) {
            String prompt = text(view, R.id.word);
            // An option is right when some key's English text equals the prompt and its "ru_" text
            // equals the option.
            tapOption(view, option -> keys.stream().anyMatch(k -> prompt.equals(strings.get("en_" + k)) && option.equals(strings.get("ru_" + k))) == right);
        } else if (question instanceof ReviewPhonemeFragment) {
            String prompt = text(view, R.id.word);
            // For this question the prompt is a key's "ru_" text and the right option is that
            // key's "ru_words_" text.
            tapOption(view, option -> keys.stream().anyMatch(k -> prompt.equals(strings.get("ru_" + k)) && option.equals(strings.get("ru_words_" + k))) == right);
        } else {
            fail("not a review question: " + question);
        }
    }

    /**
     * Option texts and their clickable cards pair by index; the card is clicked, not the text, and
     * the first option that passes is tapped.
     */
    private void tapOption(View view, Predicate<String> right) {
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        int[] cards = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4};
        for (int i = 0; i < 4; i++) {
            if (right.test(text(view, options[i]))) {
                view.findViewById(cards[i]).performClick();
                return;
            }
        }
        fail("no right option");
    }

    /** Spells the word with the letter cards; when not right, four taps of another letter first. */
    private void spell(View view, boolean right) {
        String prompt = text(view, R.id.word);
        String pattern = text(view, R.id.wordToComplete);
        // Several keys can share the same English text, so each candidate's hidden letters are
        // first checked against the shown cards without tapping, and only a key that fits is
        // spelled.
        for (String key : keys) {
            List<Character> letters = prompt.equals(strings.get("en_" + key)) ? hidden(strings.get("ru_" + key), pattern) : null;
            if (letters == null || !onCards(view, letters, false)) continue;
            // For a wrong answer, four taps on a letter that differs from the first hidden letter
            // come before the right spelling.
            for (int tap = 0; !right && tap < 4; tap++) otherLetter(view, letters.get(0)).performClick();
            onCards(view, letters, true);
            return;
        }
        fail("no word for " + prompt);
    }

    /**
     * Walks the word and the pattern together, where each "_ " stands for one hidden letter and
     * every other pattern character must equal the word's. For example, "cat" with "c_ t" matches
     * c, takes a and moves two places, then matches t and ends at length 4, giving [a]. It returns
     * null on any mismatch or if pattern is left over.
     */
    private static List<Character> hidden(String word, String pattern) {
        List<Character> letters = new ArrayList<>();
        int at = 0;
        for (char c : word.toCharArray()) {
            if (pattern.startsWith("_ ", at)) {
                letters.add(c);
                at += 2;
            } else if (at < pattern.length() && pattern.charAt(at) == c) {
                at++;
            } else {
                return null;
            }
        }
        return at == pattern.length() ? letters : null;
    }

    /** A shown letter card whose letter is not c. */
    private static View otherLetter(View view, char c) {
        Context context = Screens.context();
        for (int i = 1; i <= 14; i++) {
            // Card and text ids are found by name, from button1/txt1 up to button14/txt14.
            View card = view.findViewById(context.getResources().getIdentifier("button" + i, "id", context.getPackageName()));
            TextView txt = view.findViewById(context.getResources().getIdentifier("txt" + i, "id", context.getPackageName()));
            // Returns the text view rather than the card, and the caller clicks that view.
            if (card.getVisibility() == View.VISIBLE && Character.toUpperCase(txt.getText().charAt(0)) != Character.toUpperCase(c)) return txt;
        }
        throw new AssertionError("no other letter");
    }

    private static boolean onCards(View view, List<Character> letters, boolean tap) {
        Context context = Screens.context();
        // Indexed 1 to 14, so that a repeated letter takes a different card each time.
        boolean[] used = new boolean[15];
        for (char letter : letters) {
            int found = 0;
            for (int i = 1; i <= 14 && found == 0; i++) {
                View card = view.findViewById(context.getResources().getIdentifier("button" + i, "id", context.getPackageName()));
                TextView txt = view.findViewById(context.getResources().getIdentifier("txt" + i, "id", context.getPackageName()));
                // Letters are compared by their first character, ignoring case, and a card
                // qualifies only if it is visible and not already used.
                if (!used[i] && card.getVisibility() == View.VISIBLE && Character.toUpperCase(txt.getText().charAt(0)) == Character.toUpperCase(letter)) {
                    found = i;
                    used[i] = true;
                    if (tap) txt.performClick();
                }
            }
            // A letter that no remaining card can supply makes the whole word fail, and with tap
            // off nothing has been clicked.
            if (found == 0) return false;
        }
        return true;
    }

    private String heard() {
        return Screens.context().getResources().getResourceEntryName(sounds.get(sounds.size() - 1).getSourceResId());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String name) {
        return Screens.context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void assertIcon(Activity activity, int drawable) {
        // Drawables loaded from the same resource share one constant state, so equal states mean
        // the menu icon shows that resource.
        assertEquals(activity.getDrawable(drawable).getConstantState(), MenuFragment.achievement.getDrawable().getConstantState());
    }

    private static <T extends Activity> ActivityController<T> open(ActivityController<? extends FragmentActivity> main, Class<T> result) {
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after this one.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(result.getName(), intent.getComponent().getClassName());
        // The main activity is paused before the result is set up and stopped after it is resumed,
        // matching the order the system uses when one activity starts another.
        main.pause();
        ActivityController<T> controller = Robolectric.buildActivity(result, intent).setup();
        main.stop();
        return controller;
    }

    private static void leave(ActivityController<? extends FragmentActivity> main, ActivityController<? extends Activity> result) {
        // The long idle lets the result screen's delayed finish run before it is checked to be
        // finishing.
        Screens.idleFor(1200);
        Screens.idle();
        assertTrue(result.get().isFinishing());
        // Return order: the result pauses, the main activity restarts and resumes, then the result
        // stops and is destroyed.
        result.pause();
        main.restart().resume();
        result.stop().destroy();
        Screens.idle();
    }
}
