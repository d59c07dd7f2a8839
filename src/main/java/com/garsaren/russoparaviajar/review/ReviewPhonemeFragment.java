/*
 * Runs one multiple-choice review question: a prompt word is shown, the learner taps one of four
 * cards, and the result is scored, voiced and handed on to one of four question fragments chosen
 * at random. On the first onResume the fragment loads the word pool, missed words, right count and
 * question counter from its arguments. Then setupOptions picks the answer and three distractors,
 * and setupWord, setupStringButtons and setupActionButtons fill and wire the screen from what it
 * chose. A tap goes through setupOptionsColor, which colors the cards, updates progress, records
 * misses and plays audio before the next button appears. That button opens the finish screen once
 * rights reaches total, or else passes the updated state to a new question; the shared MediaPlayer
 * is released on pause, stop and audio focus loss.
 */
package com.garsaren.russoparaviajar.review;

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
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;

import java.util.ArrayList;
import java.util.Random;

public class ReviewPhonemeFragment extends Fragment implements IOnBackPressed {

    /**
     * Word keys for the current question: setupOptions fills it with the answer first and then
     * three distractors, and setupStringButtons empties it again as it places each key on a card.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Keys answered wrong; setupOptionsColor appends the answer on a miss, and setupOptions takes
     * them back from the front once index reaches total.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Pool of word keys still to draw from, passed in through the arguments; drawing removes keys
     * and setupStringButtons puts unused distractors back.
     */
    private ArrayList<String> items;
    /**
     * Questions shown so far across fragments; the next button increments it before handing on.
     */
    private int index;
    /**
     * Right answers across all review fragments, restored from the arguments and raised by one on
     * each correct tap.
     */
    private int rights = 0;
    /**
     * Set by a card click, then read and reset by setupOptionsColor.
     */
    private boolean isRight = false;

    /**
     * Serves as the number of right answers that ends the review, the question count after which
     * only missed words are asked, and the progress bar maximum.
     */
    private int total = 12;

    private ProgressBar progressBar;

    /**
     * Prefix of the learned language, read once when the fragment is constructed.
     */
    private String langSelected = PreferencesController.lang + "_";
    /**
     * Prefix for the translation line under each option, taken from the saved preference and
     * falling back to the learned language.
     */
    private String langCell;

    /**
     * Option words in the learned language; opt1_1 to opt4_4 hold their translations, and each
     * word view is colored together with its translation view.
     */
    private TextView opt1;
    private TextView opt2;
    private TextView opt3;
    private TextView opt4;
    private TextView opt1_1;
    private TextView opt2_2;
    private TextView opt3_3;
    private TextView opt4_4;
    /**
     * Next button; hidden until the current question is answered.
     */
    private TextView next;

    private LinearLayout cardView1;
    private LinearLayout cardView2;
    private LinearLayout cardView3;
    private LinearLayout cardView4;

    /**
     * Player for the word, right and wrong sounds; setupOptionsColor and the right completion
     * listener release the old player before creating another.
     */
    private MediaPlayer mMediaPlayer;

    private AudioManager mAudioManager;

    /**
     * Key of the word being asked; null until setupOptions runs, which is how onResume tells a
     * first resume from a later one.
     */
    private String answer;

    /**
     * Only inflates and titles the layout; the views are looked up later in onResume through
     * getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main_practice_reading, container, false);

        TextView textView = rootView.findViewById(R.id.title);
        textView.setText(R.string.word_phoneme);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the shared flag that onStart checks, so a newly created question does not remove
        // itself on its first start.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A question already drawn stays when the fragment resumes. If it was answered right while
        // the pause cut off its sound, next is shown here.
        if (answer != null) {
            // The arguments still carry the right count from when this question began, so a larger
            // field means it was answered right. Example: arguments hold 5 and rights is 6 after
            // the correct tap, so next is shown; after a miss both stay 5 and next is already
            // visible from setupOptionsColor.
            if (rights > getArguments().getInt("rights")) {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
            return;
        }
        // First resume only: load the review state handed over by the previous fragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            items = (ArrayList<String>) bundle.getSerializable("list");
            rights = bundle.getInt("rights");
            index = bundle.getInt("index");
            wrongs = (ArrayList<String>) bundle.getSerializable("wrongs");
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

        // The preference file and its key share one name; the stored value picks the translation
        // language.
        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);
        this.langCell = prefs.getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        progressBar = getView().findViewById(R.id.progress);
        // Progress counts right answers out of total, not questions asked.
        progressBar.setMax(total);
        progressBar.setProgress(rights);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap cannot increment index twice or commit two
                // transactions.
                next.setEnabled(false);
                index++;
                // The review ends on right answers only: with total 12 and three misses, questions
                // go on past twelve, drawing missed words, until rights reaches 12.
                if (rights == total) {
                    finishReview();
                } else {
                    nextTest();
                }
            }
        });

        LinearLayout linearLayout = getView().findViewById(R.id.close);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The four setup calls must keep this order, because setupOptions sets answer and options,
        // which the other three read.
        next.setVisibility(View.INVISIBLE);
        setupOptions();
        setupWord();
        setupStringButtons();
        setupActionButtons();
    }

    /**
     * Opens the finish screen with a slide animation; no review state goes into the intent.
     */
    private void finishReview() {
        Intent intent = new Intent(getActivity(), FinishReviewActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds the next question with the pool, missed words, right count and already incremented
     * index in a new bundle. That bundle has no answer entry, so the new question draws its own
     * word, and replace without addToBackStack means back does not return here.
     */
    private void nextTest() {
        Fragment fragment = null;
        Random random = new Random();

        // nextInt(4) yields 0 to 3, so one of the cases always sets fragment.
        switch (random.nextInt(4)) {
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
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", items);
        bundle.putSerializable("wrongs", wrongs);
        bundle.putInt("rights", rights);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_main, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the shared open flag is set as the fragment starts, it clears the flag, pops the
        // back stack and removes itself from the activity.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Each card compares its displayed word with the text of the answer's words_ resource, so the
     * check works on text, not keys. A match raises rights and sets isRight; a miss turns that
     * card's two views red. Either way setupOptionsColor finishes the answer.
     */
    private void setupActionButtons() {
        String key = langSelected + "words_" + answer;
        int id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        // Final so the four click listeners can capture it.
        final String rightAnwser = getString(id);

        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (opt1.getText().toString().equals(rightAnwser)) {
                    rights = rights + 1;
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
            public void onClick(View view) {

                if (opt2.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights = rights + 1;
                } else {
                    opt2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt2_2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (opt3.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights = rights + 1;
                } else {
                    opt3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt3_3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
        cardView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (opt4.getText().toString().equals(rightAnwser)) {
                    isRight = true;
                    rights = rights + 1;
                } else {
                    opt4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt4_4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(),
                        opt3.getText().toString(), opt4.getText().toString());
            }
        });
    }

    /**
     * Finishes an answered question: greens the card holding the right word, updates progress,
     * detaches the card listeners and plays feedback. The else-if chain greens only the first
     * matching card. Example: tapping card 2 when card 4 holds the answer leaves card 2 red from
     * its listener and turns card 4 green.
     */
    private void setupOptionsColor(String right, String s1, String s2, String s3, String s4) {

        if (right.equals(s1)) {
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (right.equals(s2)) {
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (right.equals(s3)) {
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (right.equals(s4)) {
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        progressBar.setProgress(rights);

        // Frees any earlier sound before a new player is created below.
        releaseMediaPlayer();

        // Removing the listeners lets each question be answered once; later taps do nothing.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        if (isRight) {
            isRight = false;

            // The word's own sound is the learned-language prefix plus the key; getIdentifier
            // returns 0 when no such raw resource exists, and then next is shown at once instead
            // of after the sounds.
            int soundId = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw",
                    getContext().getPackageName());
            mMediaPlayer = soundId == 0 ? null : MediaPlayer.create(getContext(), soundId);
            if (mMediaPlayer != null) {

                mMediaPlayer.start();
                // The listener plays the right sound after the word and only then shows next.
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }


        } else {
            isRight = false;

            int soundId = getResources().getIdentifier("wrong", "raw",
                    getContext().getPackageName());

            // The missed key is queued so it is asked again after the regular rounds.
            wrongs.add(answer);

            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));


            mMediaPlayer = MediaPlayer.create(getContext(), soundId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
            }

            // After a miss next appears straight away, while the wrong sound may still be playing.
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lays the four option keys out in random order: each step draws a random position from
     * options, shows that key's word and translation on the next card and removes it, so options
     * ends empty. Distractor keys go back into items for later questions, the answer key does not.
     * The local index hides the question counter field, which stays unchanged.
     */
    private void setupStringButtons() {

        String key;
        int id;
        Random random = new Random();
        int index = random.nextInt(options.size());
        // Example: options [a, b, c, d] with answer a; drawing position 2 puts c on card 1,
        // returns c to items and leaves [a, b, d].
        String key1 = options.get(index);

        key = langSelected + "words_" + key1;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        String rand_lang = getString(id);
        opt1.setText(rand_lang);

        key = langCell + key1;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        String rand_trans = getString(id);
        opt1_1.setText(rand_trans);
        if (!answer.equals(options.get(index))) {
            items.add(options.get(index));
        }
        options.remove(index);

        index = random.nextInt(options.size());
        String key2 = options.get(index);

        key = langSelected + "words_" + key2;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        rand_lang = getString(id);
        opt2.setText(rand_lang);

        key = langCell + key2;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        rand_trans = getString(id);
        opt2_2.setText(rand_trans);
        if (!answer.equals(options.get(index))) {
            items.add(options.get(index));
        }
        options.remove(index);

        index = random.nextInt(options.size());
        String key3 = options.get(index);

        key = langSelected + "words_" + key3;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        rand_lang = getString(id);
        opt3.setText(rand_lang);

        key = langCell + key3;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        rand_trans = getString(id);
        opt3_3.setText(rand_trans);
        if (!answer.equals(options.get(index))) {
            items.add(options.get(index));
        }
        options.remove(index);

        index = random.nextInt(options.size());
        String key4 = options.get(index);


        key = langSelected + "words_" + key4;
        id = getResources().getIdentifier(key,
                "string", getContext().getPackageName());
        rand_lang = getString(id);
        opt4.setText(rand_lang);

        key = langCell + key4;
        id = getResources().getIdentifier(key, "string", getContext().getPackageName());
        rand_trans = getString(id);
        opt4_4.setText(rand_trans);
        if (!answer.equals(options.get(index))) {
            items.add(options.get(index));
        }
        options.remove(index);

        // Both lines of every card start white; the card listeners and setupOptionsColor turn them
        // red or green.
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
     * Fills options with the answer first and three distractors after it. The answer is stored
     * back into the arguments so a re-created fragment reuses it. The three distractors always
     * come from items, so items must still hold at least three keys once the answer is taken,
     * since nextInt rejects a bound of zero.
     */
    private void setupOptions() {
        Random random = new Random();
        int i;
        // A question re-created from saved state asks again the word it had drawn, which has
        // already left items or wrongs.
        if (getArguments().getString("answer") != null) {
            answer = getArguments().getString("answer");
            options.add(answer);
        } else if (index >= total) {
            // Once the regular rounds are done, previously missed words are asked again
            // Here wrongs holds at least total - rights words, since every miss adds one and every
            // retry removes one. Example with total 12: after 12 questions and 9 right, three
            // words wait, so the list is not empty while rights is below total.
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            // A regular round draws the answer at random from items and removes it there.
            i = random.nextInt(items.size());
            options.add(items.remove(i));
            answer = options.get(0);
        }
        getArguments().putString("answer", answer);

        // Distractors leave items here; setupStringButtons returns them afterwards.
        i = random.nextInt(items.size());
        options.add(items.remove(i));
        i = random.nextInt(items.size());
        options.add(items.remove(i));
        i = random.nextInt(items.size());
        options.add(items.remove(i));
    }

    /**
     * The prompt is the string at the learned-language prefix plus the key, without the words_
     * part used for option texts, so prompt and options come from two resources of the same key.
     */
    private void setupWord() {
        String key = langSelected + answer;
        int id = getResources().getIdentifier(key,
                "string", getContext().getPackageName());

        TextView textView = getView().findViewById(R.id.word);
        textView.setText(getString(id));
    }

    /**
     * Used after the wrong sound and after the right sound; it only frees the player.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    /**
     * Chained after the word's sound: frees that player, plays the right sound and shows next once
     * that sound starts.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();

            int soundId = getResources().getIdentifier("right", "raw",
                    getContext().getPackageName());

            mMediaPlayer = MediaPlayer.create(getContext(), soundId);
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
     * Repeated calls do nothing once the player is null, which matters because onPause and onStop
     * both call it; audio focus is abandoned with the same listener object.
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

    /**
     * Restarts a remaining player when focus returns and frees it on permanent loss; other focus
     * changes are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mMediaPlayer != null) {
                        mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releaseMediaPlayer();
                    }
                }
            };

    @Override
    public void onStop() {
        releaseMediaPlayer();
        super.onStop();

    }

    @Override
    public void onPause() {
        // Releasing here also drops any pending completion callback, which is why onResume
        // restores the next button after a right answer.
        releaseMediaPlayer();
        super.onPause();
    }

    /**
     * Always returns false; the fragment adds no back handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
