/*
 * Runs a multiple-choice quiz: a word is shown and the learner picks the matching entry among four
 * cards, each card showing a words_ string and a second string in the cell language. onResume
 * builds the word pool from the "list" argument, resets the score and calls repeat. repeat drives
 * each round through setupOptions, setupWord, setupStringButtons and setupActionButtons. A card
 * click ends in setupOptionsColor, which scores the answer, plays feedback audio and reveals the
 * next button, whose click calls repeat again. Missed words are queued in wrongs and asked again
 * after the first total rounds until rights reaches total; then finishTest updates counters and
 * opens FinishTestActivity.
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

public class PhonemePracticeFragment extends Fragment implements IOnBackPressed {

    /**
     * Pool of word keys still available as answers or distractors; a normal round removes four and
     * setupStringButtons returns the three distractors, so each normal round shrinks it by one.
     */
    private ArrayList<String> items;
    private List<SubCategory> list;
    /**
     * Holds the four keys of the current round between setupOptions and setupStringButtons; it
     * must be empty when setupOptions runs, which holds because setupStringButtons removes all
     * four.
     */
    private ArrayList<String> options = new ArrayList<String>();
    private TextView opt1;
    private TextView opt2;
    private TextView opt3;
    private TextView opt4;
    private TextView opt1_1;
    private TextView opt2_2;
    private TextView opt3_3;
    private TextView opt4_4;
    private ProgressBar progressBar;
    // Handles audio focus when playing a sound file
    private AudioManager mAudioManager;
    private LinearLayout cardView1;
    private LinearLayout cardView2;
    private LinearLayout cardView3;
    private LinearLayout cardView4;
    /**
     * Number of correct answers needed to finish, and also the number of rounds drawn fresh from
     * items before retries of missed words begin.
     */
    private int total;
    /**
     * Key of the current round's correct word, used to build the prompt, the expected card text
     * and the audio resource name.
     */
    private String answer;
    private TextView next;
    /**
     * Keys answered wrongly and not yet retried, in order of mistake; retries take from the front
     * and a repeated miss is appended again.
     */
    private ArrayList<String> wrongs = new ArrayList<String>();
    private int rights = 0;
    /**
     * Count of rounds started; once it reaches total, setupOptions draws the answer from wrongs
     * instead of items.
     */
    private int index;
    /**
     * Resource-name prefix for the prompt and card words, read from PreferencesController.lang
     * when the fragment is constructed.
     */
    private String langSelected = PreferencesController.lang+"_";
    /**
     * Resource-name prefix for the second line of each card, set in onResume from preferences and
     * defaulting to PreferencesController.lang.
     */
    private String langCell;
    private String dbString;
    /**
     * Set by a card click when the choice matched; read and cleared by setupOptionsColor to pick
     * the audio path.
     */
    private boolean isRight = false;
    /**
     * Stays true only if no answer in the session was wrong; finishing with it true adds one to
     * the achievements counter.
     */
    private boolean allRight = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_practice_reading, container, false);
        final TextView title = rootView.findViewById(R.id.title);
        title.setText(R.string.word_phoneme);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the interstitial flag so that onStart does not close this screen right after
        // creation.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            list = (List<SubCategory>) bundle.getSerializable("list");
            dbString = bundle.getString("dbString");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);
        opt1.setTypeface(opt1.getTypeface(), Typeface.BOLD_ITALIC);
        opt2.setTypeface(opt2.getTypeface(), Typeface.BOLD_ITALIC);
        opt3.setTypeface(opt3.getTypeface(), Typeface.BOLD_ITALIC);
        opt4.setTypeface(opt4.getTypeface(), Typeface.BOLD_ITALIC);

        opt1_1 = getView().findViewById(R.id.opt1_1);
        opt2_2 = getView().findViewById(R.id.opt2_2);
        opt3_3 = getView().findViewById(R.id.opt3_3);
        opt4_4 = getView().findViewById(R.id.opt4_4);

        next = getView().findViewById(R.id.cont);

        //language cell
        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.lang_cel,
                Context.MODE_PRIVATE);
        // Appending the underscore here lets resource names be built as langCell plus the word
        // key.
        langCell = prefs.getString(PreferencesController.lang_cel, PreferencesController.lang)+"_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setupList();
        // Each resume rebuilds the word list and restarts counting from round zero, with no
        // missed words.
        index = 0;
        rights = 0;
        wrongs.clear();
        allRight = true;
        // Every normal round needs four keys in items and consumes one, so total is capped at
        // items.size() - 4. With 8 items, total is 4 and the rounds start with 8, 7, 6 and 5
        // items, leaving 4 for the three distractors of each retry. With 14 or more items, the
        // session is fixed at 10 right answers.
        if(items.size() >= 14){
            total = 10 ;
        }else{
            total = items.size() - 4;
        }
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);
        // Releasing first stops any feedback clip still playing, and disabling the button stops a
        // second tap from starting another round.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseMediaPlayer();
                next.setEnabled(false);
                repeat();
            }
        });
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        repeat();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // If InterstitialManager.open is set when the fragment starts, the flag is cleared and
        // this quiz is popped off the back stack and removed instead of being shown.
        if(InterstitialManager.open){
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Starts the next round while fewer than total answers are right; otherwise ends the session.
     * rights only grows on a correct click, so wrong answers add rounds rather than end the quiz.
     * Example with total 4: rounds 0 to 3 use fresh words; if one was missed, rights is 3, so
     * round 4 retries that word from wrongs, and a correct answer reaches 4 and finishes.
     */
    private void repeat() {
        if(rights < total) {
            next.setVisibility(View.INVISIBLE);
            setupOptions();
            setupWord();
            setupStringButtons();
            setupActionButtons();
            // index grows when the round is set up, so the retry check in setupOptions sees how
            // many rounds have already begun.
            index++;
        }else {
            // The achievements counter is read with a default of 0 and raised by one for each
            // flawless session.
            if(allRight){
                SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.achievements_activities,
                        Context.MODE_PRIVATE);
                int value = prefs.getInt(PreferencesController.achievements_activities, 0);
                prefs.edit().putInt(PreferencesController.achievements_activities, value+1).apply();
            }
            finishTest();
        }
    }

    /**
     * Attaches one click handler per card. Each handler compares the card's shown text with the
     * localized text of answer, then either counts a match in rights and isRight or paints the
     * clicked card red. It then hands all four texts to setupOptionsColor.
     */
    private void setupActionButtons() {
        // Comparison is by displayed text rather than by key, so the expected string is resolved
        // once here and captured by all four handlers.
        final String rightAnwser = getString(getResources().getIdentifier(langSelected+"words_"+answer,
                "string", getContext().getPackageName()));
        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(opt1.getText().toString().equals(rightAnwser)){
                    rights++;
                    isRight = true;
                }else{
                    opt1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt1_1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(opt2.getText().toString().equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }else{
                    opt2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt2_2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(opt3.getText().toString().equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }else{
                    opt3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt3_3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(opt4.getText().toString().equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }else{
                    opt4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt4_4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
    }

    /**
     * Ends the current round. Paints green the card whose text equals the right answer, checked
     * from card 1 to 4, updates the progress bar, stops any playing clip and starts the feedback
     * audio.
     */
    private void setupOptionsColor(String rightAnwser, String option1, String option2, String option3,
                                   String option4) {
        if(rightAnwser.equals(option1)){
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }else if(rightAnwser.equals(option2)){
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }else if(rightAnwser.equals(option3)){
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }else if(rightAnwser.equals(option4)){
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        progressBar.setProgress(rights);
        releaseMediaPlayer();

        // Without removing these handlers, further clicks would add to rights or wrongs again for
        // the same round.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);
        // A correct pick plays the word's own clip named lang_answer, then the right sound via
        // mCompletionListenerRight, which also shows the next button. getIdentifier returns 0 when
        // no such clip exists, and in that case next is shown at once.
        if(isRight){
            isRight = false;
            int songId = getResources().getIdentifier(PreferencesController.lang+"_"+answer, "raw",
                    getContext().getPackageName());
            mMediaPlayer = songId == 0 ? null : MediaPlayer.create(getContext(), songId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            }else{
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
        }else{
            // A wrong pick queues answer for a retry, marks the session as not flawless and shows
            // the next button right away while the wrong sound plays.
            isRight = false;
            int songId = getResources().getIdentifier("wrong", "raw",
                    getContext().getPackageName());
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            allRight = false;
            mMediaPlayer = MediaPlayer.create(getContext(), songId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the four cards in random order from options. Each pick is removed from options, its
     * words_ text and cell-language text are shown, and any key other than answer is put back into
     * items so it can serve again as a distractor. Example: with options [a, b, c, d], answer a
     * and picks c, a, d, b, the cards show c, a, d, b and items regains c, d and b.
     */
    private void setupStringButtons() {
        Random random = new Random();
        // This local index shadows the round-counter field; it only indexes into options.
        int index = random.nextInt(options.size());

        String wordOpt1 = getString(getResources().getIdentifier(langSelected+"words_"+options.get(index),
                "string", getContext().getPackageName()));
        opt1.setText(wordOpt1);
        String cellOpt1 = getString(getResources().getIdentifier(langCell+options.get(index),
                "string", getContext().getPackageName()));
        opt1_1.setText(cellOpt1);

        if(!answer.equals(options.get(index))){
            items.add(options.get(index));
        }
        options.remove(index);
        index = random.nextInt(options.size());

        String wordOpt2 = getString(getResources().getIdentifier(langSelected+"words_"+options.get(index),
                "string", getContext().getPackageName()));
        opt2.setText(wordOpt2);
        String cellOpt2 = getString(getResources().getIdentifier(langCell+options.get(index),
                "string", getContext().getPackageName()));
        opt2_2.setText(cellOpt2);
        if(!answer.equals(options.get(index))){
            items.add(options.get(index));
        }
        options.remove(index);
        index = random.nextInt(options.size());

        String wordOpt3 = getString(getResources().getIdentifier(langSelected+"words_"+options.get(index),
                "string", getContext().getPackageName()));
        opt3.setText(wordOpt3);
        String cellOpt3 = getString(getResources().getIdentifier(langCell+options.get(index),
                "string", getContext().getPackageName()));
        opt3_3.setText(cellOpt3);
        if(!answer.equals(options.get(index))){
            items.add(options.get(index));
        }
        options.remove(index);
        index = random.nextInt(options.size());

        String wordOpt4 = getString(getResources().getIdentifier(langSelected+"words_"+options.get(index),
                "string", getContext().getPackageName()));
        opt4.setText(wordOpt4);
        String cellOpt4 = getString(getResources().getIdentifier(langCell+options.get(index),
                "string", getContext().getPackageName()));
        opt4_4.setText(cellOpt4);
        if(!answer.equals(options.get(index))){
            items.add(options.get(index));
        }
        options.remove(index);

        // Resets colours left over from the previous round's green and red marking.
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
     * Picks answer and three distractors into options. Before total rounds, the answer is a random
     * key removed from items and never put back. After that, it is the oldest entry in wrongs,
     * which is not empty then: each answered round adds to either rights or wrongs, so wrongs
     * holds index minus rights keys. Distractors are random keys removed from items.
     */
    private void setupOptions() {
        Random random = new Random();
        int index = 0;
        if(this.index >= total){
            answer = wrongs.remove(0);
            options.add(answer);
        }else {
            index = random.nextInt(items.size());
            options.add(items.remove(index));
            answer = options.get(0);
        }

        index = random.nextInt(items.size());
        options.add(items.remove(index));

        index = random.nextInt(items.size());
        options.add(items.remove(index));

        index = random.nextInt(items.size());
        options.add(items.remove(index));
    }

    /**
     * Shows the prompt: the string named langSelected plus answer, a different resource from the
     * words_ string shown on the cards.
     */
    private void setupWord() {
        int idWord = getResources().getIdentifier(langSelected+answer,
                "string", getContext().getPackageName());

        TextView textView = getView().findViewById(R.id.word);
        textView.setText(getString(idWord));
    }

    /**
     * Increments the phoneme statistic; while it is still 0 it is first seeded from the stars
     * database for the _PHONEME lesson type, so a stored 0 becomes that rate plus one. Then opens
     * FinishTestActivity with dbString and star set to true.
     */
    private void finishTest() {
        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.statistics,
                Context.MODE_PRIVATE);
        int value = prefs.getInt(PreferencesController.statistics_phoneme, 0);

        if(value == 0){
            FeedReaderStarsContract feedReaderStars = new FeedReaderStarsContract(getContext());
            value = feedReaderStars.getRateByLessonType("_PHONEME");
        }
        prefs.edit().putInt(PreferencesController.statistics_phoneme, value+1).apply();

        Intent intent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dbString", dbString);
        bundle.putBoolean("star", true);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds items from the list argument; since this runs on each resume, the pool starts full
     * every time.
     */
    private void setupList() {
        items = Lists.getOnlyItems(list);
    }

    /**
     * Single player shared by the word clip, the right and wrong sounds and the focus listener;
     * null means nothing is loaded.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public void onStop() {
        // Release the MediaPlayer resource when the fragment is stopped
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Release the MediaPlayer resource when the fragment is paused
        releaseMediaPlayer();
        super.onPause();
    }

    /**
     * Clean up the media player by releasing its resources.
     */
    public void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }

        }
    }

    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };

    /**
     * Runs after a correct word's clip: releases it, plays the right sound and reveals the next
     * button in green.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();

            int songId = getResources().getIdentifier("right", "raw",
                    getContext().getPackageName());
            mMediaPlayer = MediaPlayer.create(getContext(), songId);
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
     * This listener gets triggered whenever the audio focus changes
     * (i.e., we gain or lose audio focus because of another app or device).
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // The AUDIOFOCUS_LOSS case means we've lost audio focus and
                        // Stop playback and clean up resources
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * Returns false for every back press routed through IOnBackPressed.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
