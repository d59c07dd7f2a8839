/*
 * Robolectric tests drive the app from its launcher through the menu list, the study screens and
 * the practice choice screens, checking texts, drawables, started intents and sounds. Each test
 * starts the activity with Screens.start. It reaches menu rows through row, which scrolls the
 * RecyclerView to a position before fetching that row's view, and reads values back through text
 * and star. Star scores are written with FeedReaderStarsContract before an activity is started, so
 * the screens built afterwards show them. Sounds are observed by a ShadowMediaPlayer create
 * listener that appends each new shadow to players, so the last entry is always the latest player.
 */
package com.garsaren.russoparaviajar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.menu.MainActivity;
import com.garsaren.russoparaviajar.menu.MenuFragment;
import com.garsaren.russoparaviajar.menu.MyApplication;
import com.garsaren.russoparaviajar.practice.PracticeChoiceAlphaFragment;
import com.garsaren.russoparaviajar.practice.PracticeChoiceFragment;
import com.garsaren.russoparaviajar.study.StudyListsAlphaFragment;
import com.garsaren.russoparaviajar.study.StudyListsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /**
     * Filled by the create listener set in the sound tests. JUnit builds a new instance for each
     * test, so the list starts empty every time, and assertions read its last element as the
     * player from the latest tap.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Start: the launcher opens on the menu with the topics' titles, MyApplication ran and lang_cel is "en". */
    @Test
    public void startShowsTheMenu() throws Exception {
        FragmentActivity activity = Screens.start().get();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(Screens.top(activity) instanceof MenuFragment);
        // Row 0 holds two topics side by side: txt1 is the alphabet card and txt2 the greetings
        // card.
        View first = row(activity, 0);
        assertEquals("Alphabet", text(first, R.id.txt1));
        assertEquals("Greetings", text(first, R.id.txt2));
        // The preference file and the key inside it share the same name, lang_cel.
        assertEquals("en", activity.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE)
                .getString(PreferencesController.lang_cel, null));
    }

    /** Menu: rows show icon, title and stars; topics open with enough stars; the rate row opens the store and then goes. */
    @Test
    public void menuLocksTopicsAndRates() throws Exception {
        ActivityController<? extends FragmentActivity> controller = Screens.start();
        FragmentActivity activity = controller.get();
        View first = row(activity, 0);
        // The icon is identified through the shadow drawable's source resource id, the only way
        // these tests tell which resource an ImageView shows.
        assertEquals(R.drawable.greetings, shadowOf(((ImageView) first.findViewById(R.id.image2)).getDrawable()).getCreatedFromResId());
        assertEquals("★ 0/3", text(first, R.id.stars1));
        assertEquals("★ 0/12", text(row(activity, 2), R.id.stars2));
        assertEquals("Clothing", text(row(activity, 3), R.id.txt1));
        // Row 3 is locked on a fresh start: its stars field shows the stars still needed, and
        // tapping it leaves the menu on top.
        assertEquals("Needs 22 ★", text(row(activity, 3), R.id.stars1));
        row(activity, 3).findViewById(R.id.card1).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MenuFragment);

        // Position 25 is the rate row while it still exists; after its tap the adapter holds only
        // 25 rows, so that row is gone.
        row(activity, 25).findViewById(R.id.card1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // The first seven keys get 3 stars each and any further keys get 1. That total unlocks
        // Clothing (22 needed) but not row 3's second card (31 needed).
        FeedReaderStarsContract stars = new FeedReaderStarsContract(activity);
        List<String> keys = new ArrayList<>(stars.getStringStar(R.string.menu_greetings));
        keys.addAll(stars.getStringStar(R.string.menu_colors));
        for (int i = 0; i < keys.size(); i++) {
            stars.insert(keys.get(i), i < 7 ? 3 : 1);
        }
        // The new scores are checked on a freshly started activity, so the old one is taken
        // through pause, stop and destroy first.
        controller.pause().stop().destroy();
        activity = Screens.start().get();
        assertEquals(25, ((RecyclerView) activity.findViewById(R.id.recycleView_menu)).getAdapter().getItemCount());
        assertEquals("Tools", text(row(activity, 24), R.id.txt2));
        assertEquals("★ 0/12", text(row(activity, 3), R.id.stars1));
        assertEquals("Needs 31 ★", text(row(activity, 3), R.id.stars2));
        // Clothing now opens its study list, where the title confirms the topic.
        row(activity, 3).findViewById(R.id.card1).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof StudyListsFragment);
        assertEquals("Clothing", text(Screens.top(activity).getView(), R.id.title));
    }

    /** Study a topic: words show and play, learned ones go under Done, the rest under Not done, Close goes back. */
    @Test
    public void studyTopicFiltersLearnedWords() throws Exception {
        FragmentActivity activity = Screens.start().get();
        // Set before any tap, so every MediaPlayer the study screen creates lands in players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        row(activity, 0).findViewById(R.id.card2).performClick();
        Screens.idle();
        View screen = Screens.top(activity).getView();
        ExpandableListView list = screen.findViewById(R.id.list);
        // Clicking the first group header expands it. Its words then appear from child view 1, the
        // first being hi.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Screens.idle();
        View hi = list.getChildAt(1);
        assertEquals(activity.getString(R.string.ru_greetings_hi), text(hi, R.id.word));
        assertEquals(activity.getString(R.string.ru_words_greetings_hi), text(hi, R.id.pronunciation));
        assertEquals(activity.getString(R.string.en_greetings_hi), text(hi, R.id.translation));
        hi.performClick();
        assertEquals(R.raw.ru_greetings_hi, players.get(players.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        // Marks two words learned: hi and the word at child view 2, which the Done filter later
        // shows as greetings_good_morning.
        hi.findViewById(R.id.learned).performClick();
        list.getChildAt(2).findViewById(R.id.learned).performClick();
        screen.findViewById(R.id.done).performClick();
        Screens.idle();
        // shown reads keys from the adapter rather than from views, so it covers every child even
        // when not laid out.
        assertEquals(Arrays.asList("greetings_hi", "greetings_good_morning"), shown(list));
        assertTrue(((CheckBox) screen.findViewById(R.id.done)).isChecked() && !((CheckBox) screen.findViewById(R.id.all)).isChecked());
        screen.findViewById(R.id.notDone).performClick();
        Screens.idle();
        // Not done keeps 14 of the 16 greetings words, leaving out the two learned ones; All
        // brings back all 16.
        assertEquals(14, shown(list).size());
        assertTrue(!shown(list).contains("greetings_hi") && !shown(list).contains("greetings_good_morning"));
        screen.findViewById(R.id.all).performClick();
        Screens.idle();
        assertEquals(16, shown(list).size());

        screen.findViewById(R.id.close).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof MenuFragment);
        // Row 1's first card is Colors. With nothing learned there, Done hides the list and shows
        // empty_list instead.
        row(activity, 1).findViewById(R.id.card1).performClick();
        Screens.idle();
        screen = Screens.top(activity).getView();
        assertEquals("Colors", text(screen, R.id.title));
        assertEquals("Colors", text(((ExpandableListView) screen.findViewById(R.id.list)).getChildAt(0), R.id.title));
        screen.findViewById(R.id.done).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.list).getVisibility());
    }

    /** Study the alphabet: 33 letters two per row, a tap plays the letter's sound. */
    @Test
    public void studyAlphabetPlaysLetters() throws Exception {
        FragmentActivity activity = Screens.start().get();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        row(activity, 0).findViewById(R.id.card1).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof StudyListsAlphaFragment);
        RecyclerView letters = Screens.top(activity).getView().findViewById(R.id.list);
        // 33 letters at two per row make 17 rows, the last holding a single letter.
        assertEquals(17, letters.getAdapter().getItemCount());
        View top = letters.getLayoutManager().findViewByPosition(0);
        assertEquals("А а", text(top, R.id.txt1));
        assertEquals("Б б", text(top, R.id.txt2));
        // card2 of row 0 is the second letter, Б, and it plays ru_alpha_1, so the sounds are
        // numbered from 0.
        top.findViewById(R.id.card2).performClick();
        assertEquals(R.raw.ru_alpha_1, players.get(players.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // Scrolled first because findViewByPosition returns null for a position that is not laid
        // out.
        letters.scrollToPosition(16);
        Screens.idle();
        View last = letters.getLayoutManager().findViewByPosition(16);
        assertEquals("Я я", text(last, R.id.txt1));
        last.findViewById(R.id.card1).performClick();
        // Я, the 33rd letter, plays ru_alpha_32.
        assertEquals(R.raw.ru_alpha_32, players.get(players.size() - 1).getSourceResId());
    }

    /** Practice choice: a topic's four exercises with their ratings and the total stars; the alphabet's choice too. */
    @Test
    public void practiceChoiceShowsRatings() throws Exception {
        // Two stars for Greetings reading are stored before start, so the choice screen shows
        // star_2 for reading and a total of 2.
        new FeedReaderStarsContract(Screens.context()).insert(FeedReaderStarsContract.GREETINGS_READING, 2);
        FragmentActivity activity = Screens.start().get();
        row(activity, 0).findViewById(R.id.card2).performClick();
        Screens.idle();
        Screens.top(activity).getView().findViewById(R.id.practice).performClick();
        Screens.idle();
        Fragment choice = Screens.top(activity);
        assertTrue(choice instanceof PracticeChoiceFragment);
        View screen = choice.getView();
        assertEquals("Greetings", text(screen, R.id.title));
        for (int id : new int[]{R.id.layout_listening, R.id.layout_reading, R.id.layout_writing, R.id.layout_phoneme}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.star_2, star(screen, R.id.rate_reading));
        assertEquals(R.drawable.star_0, star(screen, R.id.rate_listening));
        // startMenu holds the total of all stored stars, which is why the alphabet choice also
        // shows 2.
        assertEquals("2", text(screen, R.id.startMenu));

        // Two closes go back from the choice screen through the study list to the menu.
        screen.findViewById(R.id.close).performClick();
        Screens.idle();
        Screens.top(activity).getView().findViewById(R.id.close).performClick();
        Screens.idle();
        row(activity, 0).findViewById(R.id.card1).performClick();
        Screens.idle();
        Screens.top(activity).getView().findViewById(R.id.practice).performClick();
        Screens.idle();
        assertTrue(Screens.top(activity) instanceof PracticeChoiceAlphaFragment);
        assertEquals(R.drawable.star_0, star(Screens.top(activity).getView(), R.id.rate_listening));
        assertEquals("2", text(Screens.top(activity).getView(), R.id.startMenu));
    }

    /**
     * Scrolls before the lookup because findViewByPosition only finds laid-out rows. The position
     * counts adapter rows, and each row carries the card1 and card2 views the tests tap.
     */
    private static View row(FragmentActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.recycleView_menu);
        menu.scrollToPosition(position);
        Screens.idle();
        return menu.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource an ImageView was built from, e.g. R.drawable.star_2 for a
     * rating of 2.
     */
    private static int star(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Flattens every group's children, in order, into their String keys. An adapter with no groups
     * gives an empty list.
     */
    private static List<String> shown(ExpandableListView list) {
        List<String> keys = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                keys.add((String) adapter.getChild(group, child));
            }
        }
        return keys;
    }
}
