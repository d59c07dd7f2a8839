/*
 * A quiz step that shows a prompt word and four answer choices, drawing them from a pool of word
 * keys handed over in the fragment arguments. Each key becomes a resource name: a language prefix
 * plus the key gives the display strings and the sound files. On the first resume it runs
 * setupOptions, setupWord, setupStringButtons and setupActionButtons in that order. setupOptions
 * sets answer and options, which the later three read or use up. The first tap on a choice scores
 * it, colours it, plays audio and shows next. Next then either opens a finish screen or replaces
 * this fragment with a randomly chosen review step, passing along the pool, the misses, the score
 * and the step index.
 */
package com.garsaren.russoparaviajar.review;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;

import java.util.ArrayList;
import java.util.Random;

public class ReviewTranslationFragment extends Fragment implements IOnBackPressed {

    /**
     * Pool of word keys shared with the other review steps. Keys are taken out while a question is
     * drawn, and the keys used as wrong choices are put back.
     */
    private ArrayList<String> items;
    /**
     * Step counter, raised once per press of next. Once it reaches total, each new answer is taken
     * from wrongs instead of items.
     */
    private int index;
    /**
     * The four keys for the current question, with the answer first when drawn. setupStringButtons
     * removes them one by one, so it is empty afterwards.
     */
    private ArrayList<String> options = new ArrayList<>();
    private String answer;
    /**
     * Keys answered wrongly, added once per miss and carried to the next fragment so they can be
     * asked again.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Correct answers so far, carried between fragments. It drives the progress bar and the finish
     * check, and onResume compares it to the value in the arguments.
     */
    private int rights = 0;
    /**
     * Set by a card click and read, then cleared, by setupOptionsColor within the same tap.
     */
    private boolean isRight = false;

    /**
     * Main text of each choice; a tap is judged by comparing this text with the answer's text, not
     * its key.
     */
    private TextView opt1, opt2, opt3, opt4;
    private TextView next;
    private LinearLayout cardView1, cardView2, cardView3, cardView4;
    /**
     * Second line of each choice, filled from the key's "words_" string.
     */
    private TextView opt1_1, opt2_2, opt3_3, opt4_4;

    /**
     * Prefix for the choice strings and the answer string, built from the static lang value when
     * the fragment object is created.
     */
    private String langSelected = PreferencesController.lang + "_";
    private MediaPlayer mMediaPlayer;

    private ProgressBar progressBar;
    /**
     * Prefix for the prompt word only; it can name a different language from langSelected.
     */
    private String langCell;

    private AudioManager mAudioManager;

    /**
     * Used three ways: the progress maximum, the score that ends the review, and the step from
     * which missed words are asked again.
     */
    private int total = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates; all view lookups happen in onResume, after the view exists.
        return inflater.inflate(R.layout.fragment_main_practice_reading, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the shared flag when the fragment is created, so onStart acts only if the flag is
        // set again later.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the flag is set at start, the flag is cleared, the back stack is popped and this
        // fragment is removed.
        if (InterstitialManager.open) {

            InterstitialManager.setOpen(false);

            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A question already drawn stays when the fragment resumes. If it was answered right while
        // the pause cut off its sound, next is shown here.
        if (answer != null) {
            // The arguments still hold the score from when this fragment was created, so a higher
            // score means the shown question was answered right.
            if (rights > getArguments().getInt("rights")) {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
            return;
        }

        // First resume only: the shared pool, misses, score and step are read back from the
        // arguments.
        Bundle args = getArguments();
        if (args != null) {
            items = (ArrayList<String>) args.getSerializable("list");
            rights = args.getInt("rights");
            index = args.getInt("index");
            wrongs = (ArrayList<String>) args.getSerializable("wrongs");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);
        next = getView().findViewById(R.id.cont);

        opt1_1 = getView().findViewById(R.id.opt1_1);
        opt2_2 = getView().findViewById(R.id.opt2_2);
        opt3_3 = getView().findViewById(R.id.opt3_3);
        opt4_4 = getView().findViewById(R.id.opt4_4);

        opt1_1.setTypeface(opt1_1.getTypeface(), Typeface.ITALIC);
        opt2_2.setTypeface(opt2_2.getTypeface(), Typeface.ITALIC);
        opt3_3.setTypeface(opt3_3.getTypeface(), Typeface.ITALIC);
        opt4_4.setTypeface(opt4_4.getTypeface(), Typeface.ITALIC);

        // The prompt language comes from shared preferences, defaulting to lang; the trailing
        // underscore joins it to a key, so a prefix "xx_" and key "cat" give "xx_cat".
        langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE)
                .getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        progressBar = getView().findViewById(R.id.progress);
        // The bar runs from 0 to 12 and starts at the carried score.
        progressBar.setMax(total);
        progressBar.setProgress(rights);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is disabled first, so a second tap cannot advance the step twice.
                next.setEnabled(false);
                releaseMediaPlayer();
                // The index is raised before nextTest, so the next fragment receives the advanced
                // step.
                index++;
                // The review ends only when the score equals total exactly; otherwise another step
                // follows, even after index has passed total while misses remain.
                if (rights == total) {
                    finishReview();
                } else {
                    nextTest();
                }
            }
        });
        // Next stays hidden until a choice has been tapped.
        next.setVisibility(View.INVISIBLE);

        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // These four calls must run in this order: setupWord and setupActionButtons need answer,
        // and setupStringButtons uses up options.
        setupOptions();
        setupWord();
        setupStringButtons();
        setupActionButtons();

    }

    private void nextTest() {

        Random rand = new Random();

        Fragment fragment = null;

        // nextInt(4) returns 0 to 3 and each value has a case, so fragment is never null at
        // setArguments.
        switch (rand.nextInt(4)) {
            case 0:
                fragment = new ReviewListeningFragment();
                break;
            case 1:
                fragment = new ReviewTranslationFragment();
                break;
            case 2:
                fragment = new ReviewWritingFragment();
                break;
            case 3:
                fragment = new ReviewPhonemeFragment();
                break;

        }

        // The same list objects and counts are passed on, but no "answer" key, so the new step
        // draws its own word.
        Bundle args = new Bundle();

        args.putSerializable("list", items);
        args.putSerializable("wrongs", wrongs);
        args.putInt("rights", rights);
        args.putInt("index", index);

        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_main, fragment);
        fragmentTransaction.commit();

    }

    private void setupActionButtons() {

        // The answer's display text is looked up with the same prefix as the choice texts, so the
        // comparison in each click handler matches.
        int id = getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName());
        final String rightAnwser = getString(id);

        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        // Each of the four handlers scores only its own card, turns a wrong pick red in both
        // lines, and then calls setupOptionsColor. That call detaches all four handlers, so only
        // the first tap counts.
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

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());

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

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());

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

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());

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

                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());

            }
        });

    }

    private void setupOptionsColor(String rightOption, String opt1, String opt2, String opt3, String opt4) {

        // The else-if chain turns green only the first choice whose text matches the answer.
        if (rightOption.equals(opt1)) {
            this.opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightOption.equals(opt2)) {
            this.opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightOption.equals(opt3)) {
            this.opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightOption.equals(opt4)) {
            this.opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        progressBar.setProgress(rights);

        // Earlier playback is stopped and the cards are disabled before any new sound is started.
        releaseMediaPlayer();
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        // For a right pick, the answer's own sound is played first, then mCompletionListenerRight
        // plays the "right" sound and shows next. If no sound resource exists, getIdentifier
        // returns 0, no player is made, and next appears at once.
        if (isRight) {
            isRight = false;
            int sound = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());
            mMediaPlayer = sound == 0 ? null : MediaPlayer.create(getContext(), sound);

            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }

        } else {

            // For a wrong pick, the key goes into wrongs so it is asked again after the main
            // steps. Next is shown at once, whether or not the "wrong" sound could be created.
            isRight = false;
            int sound = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));

            mMediaPlayer = MediaPlayer.create(getContext(), sound);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }

            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);

        }


    }

    private void setupStringButtons() {

        Random rand = new Random();
        String word;
        // The bound shrinks from 4 to 1 as options are removed, so nextInt always gets a positive
        // bound, and each key fills exactly one slot in random order.
        int randomNum = rand.nextInt((options.size()));
        int id = getResources().getIdentifier(langSelected + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt1.setText(word);

        id = getResources().getIdentifier(langSelected + "words_" + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt1_1.setText(word);

        // Only wrong choices go back into items. With items at 10, setupOptions leaves 6 and this
        // method adds 3 back, giving 9: the answer's key alone has left the pool.
        if (!answer.equals(options.get(randomNum))) {
            items.add(options.get(randomNum));
        }
        options.remove(randomNum);

        randomNum = rand.nextInt((options.size()));
        id = getResources().getIdentifier(langSelected + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt2.setText(word);

        id = getResources().getIdentifier(langSelected + "words_" + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt2_2.setText(word);

        if (!answer.equals(options.get(randomNum))) {
            items.add(options.get(randomNum));
        }
        options.remove(randomNum);

        randomNum = rand.nextInt((options.size()));
        id = getResources().getIdentifier(langSelected + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt3.setText(word);

        id = getResources().getIdentifier(langSelected + "words_" + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt3_3.setText(word);

        if (!answer.equals(options.get(randomNum))) {
            items.add(options.get(randomNum));
        }
        options.remove(randomNum);

        randomNum = rand.nextInt((options.size()));
        id = getResources().getIdentifier(langSelected + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt4.setText(word);

        id = getResources().getIdentifier(langSelected + "words_" + options.get(randomNum), "string", getContext().getPackageName());
        word = getString(id);

        opt4_4.setText(word);

        if (!answer.equals(options.get(randomNum))) {
            items.add(options.get(randomNum));
        }
        options.remove(randomNum);

        // All eight texts are reset to white, since a previous question's red and green are not
        // carried into this view, and setupOptionsColor recolours them after a tap.
        opt1.setTextColor(getResources().getColor(android.R.color.white));
        opt2.setTextColor(getResources().getColor(android.R.color.white));
        opt3.setTextColor(getResources().getColor(android.R.color.white));
        opt4.setTextColor(getResources().getColor(android.R.color.white));

        opt1_1.setTextColor(getResources().getColor(android.R.color.white));
        opt2_2.setTextColor(getResources().getColor(android.R.color.white));
        opt3_3.setTextColor(getResources().getColor(android.R.color.white));
        opt4_4.setTextColor(getResources().getColor(android.R.color.white));

    }

    private void setupOptions() {

        Random rand = new Random();

        int randomNum;
        // From the twelfth step on, the answer comes from the missed words instead of the pool, so
        // each miss is asked again. This needs wrongs to be non-empty here, because remove(0) on
        // an empty list throws.
        // A question re-created from saved state asks again the word it had drawn, which has
        // already left items or wrongs.
        if (getArguments().getString("answer") != null) {
            answer = getArguments().getString("answer");
            options.add(answer);
        } else if (index >= total) {
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            randomNum = rand.nextInt((items.size()));
            options.add(items.remove(randomNum));
            answer = options.get(0);
        }
        // The drawn key is stored in the arguments, so a fragment re-created from them asks the
        // same word instead of drawing another.
        getArguments().putString("answer", answer);

        // Three wrong choices are taken out of items, so items must hold at least three keys here,
        // because nextInt(0) throws.
        randomNum = rand.nextInt((items.size()));
        options.add(items.remove(randomNum));

        randomNum = rand.nextInt((items.size()));
        options.add(items.remove(randomNum));

        randomNum = rand.nextInt((items.size()));
        options.add(items.remove(randomNum));

    }

    // set up first word
    private void setupWord() {

        // The prompt uses langCell while the choices use langSelected, so the prompt and choices
        // can be in different languages.
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        ((TextView) getView().findViewById(R.id.word)).setText(getString(id));
    }

    private void finishReview() {
        // Opens the finish screen with a slide animation; this fragment and its activity are left
        // in place.
        Intent intent = new Intent(getActivity(), FinishReviewActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // reproduction audio

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                // On regaining focus, an existing player is restarted; on a full loss, the player
                // is released.
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN
                            && mMediaPlayer != null) {
                        // Resume playback
                        mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releaseMediaPlayer();
                    }
                }
            };

    /**
     * Used after the "right" or "wrong" sound ends; it only releases the player.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The answer's sound has ended, so its player is released before the "right" sound is
            // created.
            releaseMediaPlayer();
            int sound = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            mMediaPlayer = MediaPlayer.create(getContext(), sound);

            // Next is shown only when the "right" sound could be created; onResume also shows next
            // after a pause has stopped the sounds.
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
     * Safe to call repeatedly, because the null check makes later calls do nothing until a new
     * player is created.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    @Override
    public void onStop() {
        // Releasing on both stop and pause ends any sound when the fragment leaves the screen.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press.
        return false;
    }

}
