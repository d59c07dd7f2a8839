/*
 * Runs a multiple-choice vocabulary quiz. Each round shows a prompt for a hidden answer key and
 * four cards, one of which matches it, and plays sounds after a pick. onResume loads the item
 * keys, resets the counters and calls repeat, which builds a round through setupOptions,
 * setupWord, setupStringButtons and setupActionButtons in that order. A card tap goes to
 * setupOptionsColor, which scores the pick, locks the cards and reveals the next button, whose tap
 * calls repeat again. Keys answered wrongly are queued and asked again after the first pass until
 * rights reaches total, when finishTest updates stored statistics and opens the finish screen.
 */
package com.garsaren.russoparaviajar.practice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.model.SubCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TranslationPracticeFragment extends Fragment implements IOnBackPressed {

    /**
     * Subcategories passed in the arguments under "list"; setupList reduces them to the item keys.
     */
    private List<SubCategory> list;
    /**
     * Read from the arguments and passed unchanged to the finish screen.
     */
    private String dbString;
    private ProgressBar progressBar;
    private MediaPlayer mMediaPlayer;

    private TextView next;

    private TextView opt1, opt2, opt3, opt4;
    private TextView opt1_1, opt2_2, opt3_3, opt4_4;
    private LinearLayout cardView1, cardView2, cardView3, cardView4;

    /**
     * Pool of item keys still available; each first-pass answer leaves it for good, while a
     * round's three distractors are drawn out and put back by setupStringButtons.
     */
    private ArrayList<String> items;
    /**
     * The four keys of the current round; setupOptions fills it and setupStringButtons empties it
     * again, which setupOptions relies on when it reads the answer at position 0.
     */
    private ArrayList<String> options = new ArrayList<>();

    /**
     * Key of the current correct option, used to build the string and sound resource names.
     */
    private String answer;
    /**
     * total is the number of right answers needed to finish; index counts rounds shown so far, and
     * once it reaches total, rounds take their answer from wrongs instead of items.
     */
    private int total, index;
    /**
     * Prefix for the prompt text, read from shared preferences with the language preference as
     * fallback.
     */
    private String langCell;
    /**
     * Prefix for option texts; taken from the static language value when the fragment object is
     * built, not on each resume.
     */
    private String langSelected = PreferencesController.lang + "_";
    /**
     * Keys answered wrongly, oldest first; each is asked again once, and missing it again queues
     * it again.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    private int rights = 0;
    /**
     * Set by a card tap when the pick is correct, then read and cleared by setupOptionsColor.
     */
    private boolean isRight = false;
    private AudioManager mAudioManager;
    /**
     * Cleared on the first wrong answer and set back only when the quiz restarts, so only a quiz
     * with no mistakes raises the achievements counter.
     */
    private boolean allRight = true;

    /**
     * Releases the player when a clip ends, so a finished clip does not keep holding it.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }

    };
    /**
     * Chains a second sound after the word's own audio: it releases that player, plays the "right"
     * clip, and only then shows and enables the next button; if that clip cannot be created the
     * button stays hidden.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
            int resId = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            mMediaPlayer = MediaPlayer.create(getContext(), resId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
        }

    };
    /**
     * Resumes the current clip when focus comes back and drops the player on a permanent loss;
     * transient losses are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseMediaPlayer();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up in onResume rather than here, so they are fetched again on every
        // resume.
        return inflater.inflate(R.layout.fragment_main_practice_reading, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared interstitial flag so onStart does not close a freshly created
        // fragment.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onResume() {
        // All setup lives here, so every resume, including a return from another screen, restarts
        // the quiz with fresh counters.
        super.onResume();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument must hold a List, or the cast throws.
            list = (List<SubCategory>) bundle.getSerializable("list");
            dbString = bundle.getString("dbString");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);

        opt1_1 = getView().findViewById(R.id.opt1_1);
        opt2_2 = getView().findViewById(R.id.opt2_2);
        opt3_3 = getView().findViewById(R.id.opt3_3);
        opt4_4 = getView().findViewById(R.id.opt4_4);

        opt1_1.setTypeface(opt1_1.getTypeface(), Typeface.ITALIC);
        opt2_2.setTypeface(opt2_2.getTypeface(), Typeface.ITALIC);
        opt3_3.setTypeface(opt3_3.getTypeface(), Typeface.ITALIC);
        opt4_4.setTypeface(opt4_4.getTypeface(), Typeface.ITALIC);

        next = getView().findViewById(R.id.cont);
        // Falls back to PreferencesController.lang when no value is stored; the trailing
        // underscore makes it a resource-name prefix like langSelected.
        langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setupList();
        index = 0;
        rights = 0;
        wrongs.clear();
        allRight = true;
        // Each first-pass answer leaves items for good and every round needs three more keys as
        // distractors, so below 14 items the count is size minus 4. For example, 20 items give 10
        // rounds, 9 give 5 and 5 give 1; with 4 or fewer, total is zero or less and the first
        // repeat goes straight to finishTest.
        if (items.size() >= 14) {
            total = 10;
        } else {
            total = items.size() - 4;
        }
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any clip and disables the button before building the next round;
                // setupOptionsColor enables it again after a pick.
                releaseMediaPlayer();
                next.setEnabled(false);
                repeat();
            }
        });
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling.
                getActivity().onBackPressed();
            }
        });

        repeat();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the shared interstitial flag is set at start, the flag is cleared and the fragment
        // pops the back stack and removes itself.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void repeat() {
        // rights grows only on correct picks, so each wrong answer lengthens the quiz. For
        // example, with total 10 and 8 right after 10 rounds, two keys sit in wrongs and rounds go
        // on until two more right picks.
        if (rights < total) {
            next.setVisibility(View.INVISIBLE);
            setupOptions();
            setupWord();
            setupStringButtons();
            setupActionButtons();
            index++;

        } else {
            if (allRight) {
                SharedPreferences pref = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int value = pref.getInt(PreferencesController.achievements_activities, 0);
                pref.edit().putInt(PreferencesController.achievements_activities, value + 1).apply();
            }
            finishTest();
        }
    }

    /**
     * The correct text is resolved once per round and captured by the four listeners; matching is
     * on the shown text, not the key, so any option whose text equals it counts as right.
     */
    private void setupActionButtons() {
        final String rightAnwser = getString(getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName()));
        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        // A wrong pick turns only the tapped card red; setupOptionsColor then marks the correct
        // card green.
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opt1.getText().toString().equals(rightAnwser)) {
                    rights++;
                    isRight = true;
                } else {
                    opt1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt1_1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opt2.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt2_2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());

            }
        });

        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opt3.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt3_3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());

            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opt4.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights++;
                } else {
                    opt4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt4_4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(), opt4.getText().toString());

            }
        });
    }

    /**
     * Marks the first option whose text equals the right answer in green, then ends the round.
     * Removing the listeners lets the round accept one pick, and the bar shows rights, so a wrong
     * pick leaves it where it was.
     */
    private void setupOptionsColor(String rightAnwser, String option1, String option2, String option3, String option4) {
        if (rightAnwser.equals(option1)) {
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(option2)) {
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(option3)) {
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(option4)) {
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }

        progressBar.setProgress(rights);
        releaseMediaPlayer();

        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        // After a right pick the word's own clip, named from the language and answer key, plays
        // first and the next button waits for mCompletionListenerRight; without such a clip the
        // button appears at once.
        if (isRight) {
            isRight = false;
            int id = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());
            // getIdentifier returns 0 when no resource matches, so that case is checked before
            // MediaPlayer.create.
            mMediaPlayer = id == 0 ? null : MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
        } else {
            // A wrong pick queues the key for a later round, clears allRight, plays the "wrong"
            // clip and shows the next button at once in red, without waiting for the clip.
            isRight = false;
            int id = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            allRight = false;
            mMediaPlayer = MediaPlayer.create(getContext(), id);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the four keys of options on the cards in random order: each draw picks an index in
     * the shrinking list, sets the main text from langSelected plus the key and the italic line
     * from langSelected plus "words_" plus the key, then removes it. Distractor keys go back into
     * items for later rounds, the answer does not, and options ends empty.
     */
    private void setupStringButtons() {
        Random rn = new Random();

        int number1 = rn.nextInt(options.size());

        String text1 = getString(getResources().getIdentifier(langSelected + options.get(number1), "string", getContext().getPackageName()));
        opt1.setText(text1);

        String word = getString(getResources().getIdentifier(langSelected + "words_" + options.get(number1), "string", getContext().getPackageName()));
        opt1_1.setText(word);

        if (!answer.equals(options.get(number1))) {
            items.add(options.get(number1));
        }
        options.remove(number1);

        int number2 = rn.nextInt(options.size());
        String text2 = getString(getResources().getIdentifier(langSelected + options.get(number2), "string", getContext().getPackageName()));
        opt2.setText(text2);
        String word2 = getString(getResources().getIdentifier(langSelected + "words_" + options.get(number2), "string", getContext().getPackageName()));
        opt2_2.setText(word2);
        if (!answer.equals(options.get(number2))) {
            items.add(options.get(number2));
        }
        options.remove(number2);

        int number3 = rn.nextInt(options.size());
        String text3 = getString(getResources().getIdentifier(langSelected + options.get(number3), "string", getContext().getPackageName()));
        opt3.setText(text3);

        String word3 = getString(getResources().getIdentifier(langSelected + "words_" + options.get(number3), "string", getContext().getPackageName()));
        opt3_3.setText(word3);
        if (!answer.equals(options.get(number3))) {
            items.add(options.get(number3));
        }
        options.remove(number3);

        int number4 = rn.nextInt(options.size());
        String text4 = getString(getResources().getIdentifier(langSelected + options.get(number4), "string", getContext().getPackageName()));
        opt4.setText(text4);

        String word4 = getString(getResources().getIdentifier(langSelected + "words_" + options.get(number4), "string", getContext().getPackageName()));
        opt4_4.setText(word4);
        if (!answer.equals(options.get(number4))) {
            items.add(options.get(number4));
        }
        options.remove(number4);


        // Resets to white the green and red that the previous round left on the cards.
        opt1.setTextColor(getResources().getColor(android.R.color.white));
        opt2.setTextColor(getResources().getColor(android.R.color.white));
        opt3.setTextColor(getResources().getColor(android.R.color.white));
        opt4.setTextColor(getResources().getColor(android.R.color.white));
        opt1_1.setTextColor(getResources().getColor(android.R.color.white));
        opt2_2.setTextColor(getResources().getColor(android.R.color.white));
        opt3_3.setTextColor(getResources().getColor(android.R.color.white));
        opt4_4.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Fills options with the answer at position 0 followed by three distractors drawn from items.
     * In the first pass the answer is a random key removed from items; once index reaches total it
     * is the oldest key in wrongs. wrongs is never empty there: it holds total minus rights keys,
     * since each round adds one right or one wrong and each retry removes one.
     */
    private void setupOptions() {
        Random rn = new Random();
        if (index >= total) {
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            int number = rn.nextInt(items.size());
            options.add(items.remove(number));
            answer = options.get(0);
        }

        // Distractors leave items here and are returned by setupStringButtons, so the pool needs
        // three keys besides the answer.
        int number4 = rn.nextInt(items.size());
        options.add(items.remove(number4));
        int number3 = rn.nextInt(items.size());
        options.add(items.remove(number3));
        int number2 = rn.nextInt(items.size());
        options.add(items.remove(number2));

    }

    /**
     * The prompt uses the langCell prefix, so it can be in a different language from the options.
     */
    private void setupWord() {
        TextView word = getView().findViewById(R.id.word);
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        word.setText(getString(id));
    }

    /**
     * A stored reading count of 0 is first seeded from the reading lesson rate in the stars
     * database, then one is added and saved.
     */
    private void finishTest() {
        SharedPreferences pref = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int reading = pref.getInt(PreferencesController.statistics_reading, 0);
        if (reading == 0) {
            FeedReaderStarsContract feedReaderContract = new FeedReaderStarsContract(getContext());
            reading = feedReaderContract.getRateByLessonType("_READING");
        }
        pref.edit().putInt(PreferencesController.statistics_reading, reading + 1).apply();
        // The finish screen gets the same dbString and a star flag set to true.
        Intent myIntent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle b = new Bundle();
        b.putString("dbString", dbString);
        b.putBoolean("star", true);
        myIntent.putExtras(b);
        startActivity(myIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupList() {
        items = Lists.getOnlyItems(list);
    }

    /**
     * Drops the current player and gives up audio focus; it does nothing when no player is held,
     * so it can be called repeatedly from listeners and lifecycle methods.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;

            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
    }

    @Override
    public void onStop() {
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Releasing on both pause and stop keeps a clip from running while the screen is hidden.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }
}
