/*
 * Robolectric tests play whole practice sessions (alphabet listening and the four Greetings
 * exercises) and follow the result screen through its ad and new-category branches. open and
 * openAlphabet reach a practice screen from the menu and keep the launcher's controller in main.
 * play then answers rounds through choose or spell until the practice screen starts an activity.
 * result builds FinishTestActivity from that intent while pausing and stopping main, and back,
 * which must come after result, restarts main once the result activity is finishing. Stars are
 * seeded and read through FeedReaderStarsContract, counters through shared preferences, and played
 * sounds through sounds.
 */
package com.garsaren.russoparaviajar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.practice.FinishCategoryTestFragment;
import com.garsaren.russoparaviajar.practice.FinishTestActivity;
import com.garsaren.russoparaviajar.practice.FinishTestBannerNativeFragment;
import com.garsaren.russoparaviajar.practice.FinishTestLoadInterstitialFragment;
import com.garsaren.russoparaviajar.practice.PracticeChoiceAlphaFragment;
import com.garsaren.russoparaviajar.practice.PracticeChoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    /**
     * Players created since open registered the listener. The last one is the current prompt's
     * sound, which letterHeard and the listening word function read.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();
    /**
     * Controller of the launcher activity from the latest open. result pauses and stops it, back
     * restarts and resumes it, and tests pause and resume it to leave the app and come back.
     */
    private ActivityController<? extends FragmentActivity> main;

    /** Alphabet listening: leaving and coming back starts over with no miss kept; ten rounds answered right by the letter heard, then a star for ALPHA_LISTENING and an achievement. */
    @Test
    public void alphabetListening() throws Exception {
        FragmentActivity activity = openAlphabet();
        // Ten rounds with the first one wrong. The session is then left before it ends.
        play(activity, this::letterHeard, letter -> letter, true, 10);
        main.pause().resume();
        // After coming back, a new session ends after exactly ten right answers, so the earlier
        // miss was not kept.
        assertEquals(10, play(activity, this::letterHeard, letter -> letter, false, 30).size());
        result(activity);
        assertEquals(1, new FeedReaderStarsContract(Screens.context()).getRate(FeedReaderStarsContract.ALPHA_LISTENING));
        assertEquals(1, Screens.context().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE)
                .getInt(PreferencesController.achievements_activities, 0));
    }

    /** Listening of Greetings: the word heard is picked among the Russian options. */
    @Test
    public void listening() throws Exception {
        // The word key is the sound's resource name without its three-character prefix, e.g.
        // ru_greetings_hi gives greetings_hi.
        exercise(R.id.layout_listening, root -> name(sounds.get(sounds.size() - 1).getSourceResId()).substring(3),
                FeedReaderStarsContract.GREETINGS_LISTENING, PreferencesController.statistics_listening, R.id.rate_listening);
    }

    /** Translation of Greetings: the English prompt is matched with its Russian option. */
    @Test
    public void translation() throws Exception {
        // key maps the shown English prompt back to its word key by comparing it with the en_
        // string of every Greetings item.
        exercise(R.id.layout_reading, root -> key("en_", text(root, R.id.word)),
                FeedReaderStarsContract.GREETINGS_READING, PreferencesController.statistics_reading, R.id.rate_reading);
    }

    /** Writing of Greetings: the Russian word of the English prompt is spelled with the letter cards. */
    @Test
    public void writing() throws Exception {
        exercise(R.id.layout_writing, root -> key("en_", text(root, R.id.word)),
                FeedReaderStarsContract.GREETINGS_WRITING, PreferencesController.statistics_writing, R.id.rate_writing);
    }

    /** Phoneme of Greetings: the Russian prompt is matched with its pronunciation. */
    @Test
    public void phoneme() throws Exception {
        exercise(R.id.layout_phoneme, root -> key("ru_", text(root, R.id.word)),
                FeedReaderStarsContract.GREETINGS_PHONEME, PreferencesController.statistics_phoneme, R.id.rate_phoneme);
    }

    /** Result flow: a fourth star shows confetti and keeps 3; with the interstitial already shown the end goes through the native ad, with neither ad straight back. */
    @Test
    public void fourthStarWithNativeAdAndWithoutAds() throws Exception {
        // Already at 3 stars, so another perfect session earns a fourth: confetti is shown, but
        // the stored rate stays 3.
        new FeedReaderStarsContract(Screens.context()).insert(FeedReaderStarsContract.ALPHA_LISTENING, 3);
        FragmentActivity activity = openAlphabet();
        play(activity, this::letterHeard, letter -> letter, false, 30);
        // With the interstitial already shown, cont on the result screen leads to the native ad
        // fragment.
        InterstitialManager.getInterstitial().show();
        FinishTestActivity finish = result(activity);
        assertEquals(R.drawable.confetti, image(finish.findViewById(android.R.id.content), R.id.grade));
        assertEquals(3, new FeedReaderStarsContract(finish).getRate(FeedReaderStarsContract.ALPHA_LISTENING));
        finish.findViewById(R.id.cont).performClick();
        Screens.idle();
        Fragment ad = finish.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(ad instanceof FinishTestBannerNativeFragment);
        ad.getView().findViewById(R.id.cont).performClick();
        back(finish);
        assertTrue(Screens.top(activity) instanceof PracticeChoiceAlphaFragment);

        tap(activity, R.id.layout_listening);
        // A second alphabet session from the same choice screen, played without a miss.
        play(activity, this::letterHeard, letter -> letter, false, 30);
        InterstitialManager.getInterstitial().show();
        // Clearing the static nativeAd as well leaves neither ad, so cont leads straight back.
        ReflectionHelpers.setStaticField(NativeBannerManager.class, "nativeAd", null);
        finish = result(activity);
        finish.findViewById(R.id.cont).performClick();
        back(finish);
        assertTrue(Screens.top(activity) instanceof PracticeChoiceAlphaFragment);
        assertEquals(R.drawable.star_3, image(Screens.top(activity).getView(), R.id.rate_listening));
    }

    /** Result flow: the star that makes 22 opens Clothing on the new-category screen, which ends through the interstitial. */
    @Test
    public void newCategoryScreen() throws Exception {
        // 21 stars are seeded, so one alphabet star brings the total to 22, the count that opens
        // Clothing.
        FeedReaderStarsContract stars = twentyOneStars();
        FragmentActivity activity = openAlphabet();
        play(activity, this::letterHeard, letter -> letter, false, 30);
        FinishTestActivity finish = result(activity);
        assertEquals(22, stars.getAllStarts());
        finish.findViewById(R.id.cont).performClick();
        Screens.idle();
        Fragment category = finish.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(category instanceof FinishCategoryTestFragment);
        assertEquals(finish.getString(R.string.new_category, "Clothing"), text(category.getView(), R.id.textView));
        assertEquals(R.drawable.clothing, image(category.getView(), R.id.grade));
        category.getView().findViewById(R.id.cont).performClick();
        Screens.idle();
        assertTrue(finish.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FinishTestLoadInterstitialFragment);
        // Advances the clock by 1200 ms before back checks that the result activity is finishing.
        Screens.idleFor(1200);
        back(finish);
        assertTrue(Screens.top(activity) instanceof PracticeChoiceAlphaFragment);
    }

    /** Greetings: one wrong round, close, start again; one wrong round, leave the app and come back, which starts over; a session whose one wrong word comes back last; star, counter, interstitial end, star_1. */
    private void exercise(int card, Function<View, String> word, String key, String counter, int rate) throws Exception {
        // Greetings is card2 of the menu's first row.
        FragmentActivity activity = open(R.id.card2);
        // Phoneme options show the ru_words_ pronunciation string; the other exercises expect the
        // ru_ word.
        Function<String, String> right = card == R.id.layout_phoneme ? k -> string("ru_words_" + k) : k -> string("ru_" + k);
        tap(activity, card);
        // One round with a wrong answer, then Close must return to the choice screen.
        play(activity, word, right, true, 1);
        tap(activity, R.id.close);
        assertTrue(Screens.top(activity) instanceof PracticeChoiceFragment);
        tap(activity, card);
        play(activity, word, right, true, 1);
        // A second wrong round, then leaving and coming back: the session starts over.
        main.pause().resume();
        List<String> asked = play(activity, word, right, true, 30);
        // Eleven prompts: ten words plus the one missed first, which is asked again as the last
        // round.
        assertEquals(11, asked.size());
        assertEquals(asked.get(0), asked.get(10));
        FinishTestActivity finish = result(activity);
        assertEquals(R.drawable.star, image(finish.findViewById(android.R.id.content), R.id.grade));
        assertEquals(1, new FeedReaderStarsContract(finish).getRate(key));
        // The counter lives in the statistics preference file under the exercise's own key.
        assertEquals(1, finish.getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE).getInt(counter, 0));
        finish.findViewById(R.id.cont).performClick();
        Screens.idle();
        assertTrue(finish.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FinishTestLoadInterstitialFragment);
        Screens.idleFor(1200);
        back(finish);
        assertTrue(Screens.top(activity) instanceof PracticeChoiceFragment);
        assertEquals(R.drawable.star_1, image(Screens.top(activity).getView(), rate));
    }

    /** Result flow: a new-category screen destroyed while its interstitial waits to show drops the ad. */
    @Test
    public void newCategoryScreenDestroyedBeforeItsAd() throws Exception {
        twentyOneStars();
        InterstitialManager.loadInterstitial(Screens.context());
        // The result screen is built directly, with the dbString extra naming the exercise, and no
        // practice session is played.
        Intent intent = new Intent(Screens.context(), FinishTestActivity.class).putExtra("dbString", FeedReaderStarsContract.ALPHA_LISTENING);
        ActivityController<FinishTestActivity> finish = Robolectric.buildActivity(FinishTestActivity.class, intent).setup();
        finish.get().findViewById(R.id.cont).performClick();
        Screens.idle();
        Fragment category = finish.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(category instanceof FinishCategoryTestFragment);
        category.getView().findViewById(R.id.cont).performClick();
        Screens.idle();
        // The activity is destroyed before the 1200 ms pass, and the interstitial is still loaded
        // afterwards.
        finish.pause().stop().destroy();
        Screens.idleFor(1200);
        assertTrue(InterstitialManager.getInterstitial().isLoaded());
    }

    /** Three stars on each of Greetings and three of Colors, one short of opening Clothing. */
    private static FeedReaderStarsContract twentyOneStars() {
        // Seven keys at 3 stars each give 21.
        FeedReaderStarsContract stars = new FeedReaderStarsContract(Screens.context());
        for (String key : new String[]{FeedReaderStarsContract.GREETINGS_LISTENING, FeedReaderStarsContract.GREETINGS_READING,
                FeedReaderStarsContract.GREETINGS_WRITING, FeedReaderStarsContract.GREETINGS_PHONEME,
                FeedReaderStarsContract.COLORS_LISTENING, FeedReaderStarsContract.COLORS_READING, FeedReaderStarsContract.COLORS_WRITING}) {
            stars.insert(key, 3);
        }
        return stars;
    }

    private FragmentActivity openAlphabet() throws Exception {
        FragmentActivity activity = open(R.id.card1);
        tap(activity, R.id.layout_listening);
        return activity;
    }

    /** Menu, first row (alphabet or greetings), then the practice card of the study list. */
    private FragmentActivity open(int card) throws Exception {
        // Registered before the activity starts, so sounds played as screens open are captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        main = Screens.start();
        FragmentActivity activity = main.get();
        RecyclerView menu = activity.findViewById(R.id.recycleView_menu);
        // Row 0 is laid out right after start, so its view holder is available without scrolling.
        menu.findViewHolderForAdapterPosition(0).itemView.findViewById(card).performClick();
        Screens.idle();
        tap(activity, R.id.practice);
        return activity;
    }

    private void tap(FragmentActivity activity, int id) {
        Screens.top(activity).getView().findViewById(id).performClick();
        Screens.idle();
    }

    /** Plays up to max rounds until the result screen starts, the first one wrong when asked; returns the words asked. */
    private List<String> play(FragmentActivity activity, Function<View, String> word, Function<String, String> right, boolean oneWrong, int max) {
        // root is fetched once, so every round is read from and answered on the same fragment
        // view.
        View root = Screens.top(activity).getView();
        List<String> asked = new ArrayList<>();
        // Stops once the practice screen has started an activity or max rounds were asked. peek
        // leaves the intent in place for result to take.
        while (shadowOf(activity).peekNextStartedActivity() == null && asked.size() < max) {
            asked.add(word.apply(root));
            // Only the first round is wrong when oneWrong is set; e.g. with max 1 the single round
            // is the wrong one.
            boolean correct = !oneWrong || asked.size() > 1;
            // Screens with wordToComplete are spelled; the others are answered by choosing an
            // option.
            if (root.findViewById(R.id.wordToComplete) != null) {
                spell(root, right.apply(asked.get(asked.size() - 1)), correct);
            } else {
                choose(root, right.apply(asked.get(asked.size() - 1)), correct);
            }
            // After 500 ms the feedback must show cont, which moves on to the next round.
            Screens.idleFor(500);
            assertEquals(View.VISIBLE, root.findViewById(R.id.cont).getVisibility());
            root.findViewById(R.id.cont).performClick();
            Screens.idle();
        }
        return asked;
    }

    private void choose(View root, String right, boolean correct) {
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        int[] cards = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4};
        for (int i = 0; i < 4; i++) {
            // Picks the first option whose text equals the right answer when correct, or the first
            // that differs when not. It fails if none fits.
            if (text(root, options[i]).equals(right) == correct) {
                root.findViewById(cards[i]).performClick();
                return;
            }
        }
        fail("no option for " + right);
    }

    /** Taps the letter cards for the first blank slot of wordToComplete; four wrong taps first when asked. */
    private void spell(View root, String right, boolean correct) {
        // On a wrong answer, the first four taps go to visible cards that do not hold the needed
        // letter, and right ones follow.
        int wrongTaps = correct ? 0 : 4;
        // The blank is looked up again after every tap, so the loop runs until the shown word has
        // no "_ " left.
        for (int slot = blank(text(root, R.id.wordToComplete)); slot >= 0; slot = blank(text(root, R.id.wordToComplete))) {
            // The letter and the cards are compared in upper case, so a card's case does not
            // matter.
            char letter = Character.toUpperCase(right.charAt(slot));
            View card = null;
            // Scans the 14 letter cards by resource name, button1..button14 with txt1..txt14. It
            // takes the first visible card that matches, or, while wrong taps remain, the first
            // that does not.
            for (int i = 1; i <= 14 && card == null; i++) {
                View button = root.findViewById(id("button" + i, "id"));
                TextView txt = root.findViewById(id("txt" + i, "id"));
                if (button.getVisibility() == View.VISIBLE && (Character.toUpperCase(txt.getText().charAt(0)) == letter) == (wrongTaps == 0)) {
                    card = txt;
                }
            }
            if (card == null) fail("no card for " + right);
            card.performClick();
            wrongTaps = Math.max(0, wrongTaps - 1);
        }
    }

    /** Index of the first "_ " slot in the shown word, or -1. */
    private int blank(String shown) {
        // i and slot start at 0 and grow together, so the result is the character index where "_ "
        // starts, e.g. 2 for "ab_ ".
        for (int i = 0, slot = 0; i < shown.length(); slot++) {
            if (shown.startsWith("_ ", i)) return slot;
            i++;
        }
        return -1;
    }

    private String letterHeard(View root) {
        String name = name(sounds.get(sounds.size() - 1).getSourceResId());
        // The number after ru_alpha_ indexes the items of the first alphabet list, e.g. ru_alpha_1
        // gives its second letter.
        return Lists.getAlpha().get(0).getItems().get(Integer.parseInt(name.substring("ru_alpha_".length())));
    }

    private String key(String prefix, String text) {
        // Returns the first Greetings key whose prefixed string equals the shown text; it throws
        // if none does.
        for (String key : Lists.getOnlyItems(Lists.getGreetings())) {
            if (string(prefix + key).equals(text)) return key;
        }
        throw new AssertionError("no word " + text);
    }

    private FinishTestActivity result(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishTestActivity.class.getName(), next.getComponent().getClassName());
        // main is paused and stopped, as the launcher is when another activity covers it, before
        // the result activity is set up from the same intent.
        main.pause().stop();
        return Robolectric.buildActivity(FinishTestActivity.class, next).setup().get();
    }

    private void back(FinishTestActivity finish) {
        Screens.idle();
        // The result activity must be finishing once idle. main is then restarted and resumed, as
        // when the user returns to it.
        assertTrue(finish.isFinishing());
        main.restart().resume();
        Screens.idle();
    }

    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String string(String name) {
        return Screens.context().getString(id(name, "string"));
    }

    private static String name(int id) {
        return Screens.context().getResources().getResourceEntryName(id);
    }

    private static int id(String name, String type) {
        // getIdentifier gives 0 when no resource of that name and type exists.
        return Screens.context().getResources().getIdentifier(name, type, Screens.context().getPackageName());
    }
}
