/*
 * Runs one multiple-choice listening question in a review session: it plays a word's audio and
 * asks the user to pick that word's text from four cards. On the first resume it reads the session
 * state from its arguments: the word pool, the missed words, the count of right answers and the
 * question index. It then draws the answer and three distractors, plays the answer's sound, fills
 * the cards and wires their clicks. A card click scores the choice, colours the cards, shows the
 * translation, plays a right or wrong sound and locks the cards. The continue button then opens
 * the finish screen once total answers are right, or else hands the updated state to a randomly
 * chosen next review fragment.
 */
package com.garsaren.russoparaviajar.review;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ReviewListeningFragment extends Fragment implements IOnBackPressed {

    /**
     * Pool of word keys that answers and distractors are drawn from. Distractors are put back by
     * setupStringButtons, so each question takes at most one key out of it.
     */
    private ArrayList<String> items;
    /**
     * The four keys of the current question, with the answer first; setupStringButtons empties it
     * again as it places them on the cards in random order.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Keys of words answered wrongly, appended by setupOptionsColor; once index reaches total,
     * each new question takes its answer from the front of this list.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Clickable cards around each option pair; setupOptionsColor removes their listeners after the
     * first choice, so a question is scored once.
     */
    private LinearLayout cardView1;
    private LinearLayout cardView2;
    private LinearLayout cardView3;
    private LinearLayout cardView4;
    /**
     * Key of the word being asked; it names the audio resource and the strings for the right text
     * and the translation. It is null until the first resume, which is how onResume knows to skip
     * setup later.
     */
    private String answer;
    /**
     * opt1 to opt4 show the string named lang + key, and opt1_1 to opt4_4 show the string named
     * lang + "words_" + key; only the opt texts are compared with the right answer.
     */
    private TextView opt1;
    private TextView opt2;
    private TextView opt3;
    private TextView opt4;
    /**
     * Continue button, shown and enabled only after a choice is made.
     */
    private TextView next;
    private TextView opt1_1;
    private TextView opt2_2;
    private TextView opt3_3;
    private TextView opt4_4;
    private TextView translation;
    /**
     * Right answers in the whole session, carried between fragments through the arguments; the
     * session ends when it equals total.
     */
    private int rights = 0;
    private ProgressBar progressBar;
    /**
     * Set by a card click just before setupOptionsColor runs; that method reads it to pick the
     * feedback sound and then resets it.
     */
    private boolean isRight = false;
    /**
     * Serves three roles: the number of right answers that ends the session, the index from which
     * answers come from wrongs, and the progress bar maximum.
     */
    private int total = 12;
    /**
     * Number of questions passed so far; the continue click increments it before handing it on.
     */
    private int index;

    /**
     * Handles audio focus when playing a sound file
     */
    private AudioManager mAudioManager;
    /**
     * Plays the word audio and the right/wrong feedback sounds.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Resource-name prefix, fixed when the fragment is constructed; if PreferencesController.lang
     * is "xx", key "k" resolves to the resource named "xx_k".
     */
    private String lang = PreferencesController.lang + "_";

    /**
     * Only inflates the layout; every view lookup happens later, in onResume.
     */
    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_practice_listening,
                container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the shared flag here means only a flag set after this fragment was created
        // makes onStart drop it.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the flag is set, this question is abandoned: the flag is cleared first so later
        // starts are unaffected, then the back stack is popped and this fragment removed.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * All setup runs on the first resume. Returning to the fragment keeps the question drawn, and
     * its answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (answer != null) return;

        // The session state arrives under the keys list, rights, index and wrongs, the same keys
        // nextTest writes for the next fragment.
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
        next = getView().findViewById(R.id.cont);

        opt1_1 = getView().findViewById(R.id.opt1_1);
        opt2_2 = getView().findViewById(R.id.opt2_2);
        opt3_3 = getView().findViewById(R.id.opt3_3);
        opt4_4 = getView().findViewById(R.id.opt4_4);


        translation = getView().findViewById(R.id.traslation);

        progressBar = getView().findViewById(R.id.progress);
        // Progress counts right answers, not questions; e.g. 5 right shows 5 of 12 even after 8
        // questions.
        progressBar.setMax(total);
        progressBar.setProgress(rights);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first means a quick second tap cannot increment index again or start a
                // second transition.
                next.setEnabled(false);
                index++;
                // The check uses rights, not index, so the session goes on past total questions
                // until total answers are right.
                if (rights == total) {
                    finishReview();
                } else {
                    nextTest();
                }
            }
        });

        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling rather than removing this
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        // Both stay hidden until a card is chosen; setupOptionsColor reveals them.
        next.setVisibility(View.INVISIBLE);
        translation.setVisibility(View.INVISIBLE);

        // Order matters: setupOptions sets answer and fills options, and the three calls after it
        // all read those; setupStringButtons also empties options.
        setupOptions();
        setupAudio();

        setupStringButtons();
        setupActionButtons();

    }

    /**
     * Picks the next exercise type at random, each of the four with equal chance, and passes it
     * the pool, the missed words, the score and the index. The new bundle has no answer key, so
     * the next fragment draws a fresh word.
     */
    private void nextTest() {


        Fragment fragment = null;

        Random r = new Random();

        switch (r.nextInt(4)) {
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
        // index was already incremented by the continue click, so the next fragment's count
        // includes this question.
        bundle.putInt("index", index);

        fragment.setArguments(bundle);

        FragmentTransaction ft = getActivity()
                .getSupportFragmentManager().beginTransaction();

        // The transaction replaces the current fragment in the main container without adding a
        // back stack entry.
        ft.replace(R.id.fragment_main, fragment);
        ft.commit();
    }

    private void setupActionButtons() {

        // Cards hold display strings, not keys, so each choice is matched by comparing its
        // displayed text with the answer's text.
        final String rightAnwser = getString(getResources().getIdentifier(lang + answer, "string", getContext().getPackageName()));

        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A right pick raises the score and sets isRight, and a wrong pick turns this card
                // red. Either way, setupOptionsColor then turns the right card green, so after a
                // wrong pick both stay visible.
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
     * Completes a question after any card click: it marks the right card, updates progress, shows
     * the translation, plays the feedback sound, records a miss and locks the cards.
     */
    private void setupOptionsColor(String rightAnwser, String one, String two, String three, String four) {

        // The else-if chain turns only the first card whose text equals the right answer green.
        if (rightAnwser.equals(one)) {
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(two)) {
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(three)) {
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnwser.equals(four)) {
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }

        progressBar.setProgress(rights);

        // The translation language comes from a preferences file and key both named
        // PreferencesController.lang_cel, with PreferencesController.lang as the default. For
        // example, a stored "yy" shows the translation caption followed by the string named yy_ +
        // answer.
        SharedPreferences preferences =
                getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE);

        String langCell = preferences.getString(PreferencesController.lang_cel, PreferencesController.lang);
        langCell += "_";

        int id_trans = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        String trans = getString(id_trans);
        trans = getString(R.string.transalation) + " " + trans;

        translation.setText(trans);

        // Releasing first stops the word audio if it is still playing, so the feedback sound does
        // not overlap it; the feedback plays without a focus request.
        releaseMediaPlayer();
        int audio;
        if (isRight) {
            audio = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else {
            audio = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            // Only a missed answer is queued for a retry; a right one is simply gone, since it was
            // never returned to items.
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        }

        translation.setVisibility(View.VISIBLE);
        // MediaPlayer.create returns null when the player cannot be created, hence the check
        // before starting.
        mMediaPlayer = MediaPlayer.create(getContext(), audio);

        if (mMediaPlayer != null) {

            mMediaPlayer.start();

            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }


        isRight = false;

        // Clearing the listeners locks the cards, so the score can rise at most once per question.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        // The button is shown and enabled again here because its own click disabled it.
        next.setVisibility(View.VISIBLE);
        next.setEnabled(true);

    }

    /**
     * Places the four drawn keys on the cards in random order by repeatedly taking a random entry
     * out of options; it needs options to hold exactly four keys. For example, with options [A, B,
     * C, D] and A as the answer, drawing index 2 puts C on the first card and back into items,
     * leaving [A, B, D].
     */
    private void setupStringButtons() {


        Random r = new Random();

        int i = r.nextInt(options.size());

        int id = getResources().getIdentifier(lang + options.get(i), "string", getContext().getPackageName());
        String value = getString(id);

        opt1.setText(value);


        int id_2 = getResources().getIdentifier(lang + "words_" + options.get(i), "string", getContext().getPackageName());
        String value_2 = getString(id_2);

        opt1_1.setText(value_2);

        // Distractors go back into the pool for later questions, but the answer is left out so the
        // pool does not ask it again.
        if (!answer.equals(options.get(i))) {
            items.add(options.get(i));
        }
        options.remove(i);

        //option2

        i = r.nextInt(options.size());

        id = getResources().getIdentifier(lang + options.get(i), "string", getContext().getPackageName());
        value = getString(id);

        opt2.setText(value);

        id_2 = getResources().getIdentifier(lang + "words_" + options.get(i), "string", getContext().getPackageName());
        value_2 = getString(id_2);

        opt2_2.setText(value_2);

        if (!answer.equals(options.get(i))) {
            items.add(options.get(i));
        }
        options.remove(i);


        //option 3
        i = r.nextInt(options.size());

        id = getResources().getIdentifier(lang + options.get(i), "string", getContext().getPackageName());
        value = getString(id);

        opt3.setText(value);

        id_2 = getResources().getIdentifier(lang + "words_" + options.get(i), "string", getContext().getPackageName());
        value_2 = getString(id_2);

        opt3_3.setText(value_2);

        if (!answer.equals(options.get(i))) {
            items.add(options.get(i));
        }
        options.remove(i);

        //option 4
        i = r.nextInt(options.size());

        id = getResources().getIdentifier(lang + options.get(i), "string", getContext().getPackageName());
        value = getString(id);

        opt4.setText(value);

        id_2 = getResources().getIdentifier(lang + "words_" + options.get(i), "string", getContext().getPackageName());
        value_2 = getString(id_2);

        opt4_4.setText(value_2);

        if (!answer.equals(options.get(i))) {
            items.add(options.get(i));
        }
        options.remove(i);

        // All cards start white, since red and green are only set on these views once a card is
        // chosen.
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
     * Chooses the answer from one of three sources, records it in the arguments, then draws three
     * distractors from items. Items must therefore hold at least three keys once the answer has
     * been taken.
     */
    private void setupOptions() {
        Random r = new Random();

        int aux;

        // A question re-created from saved state asks again the word it had drawn, which has
        // already left items or wrongs.
        if (getArguments().getString("answer") != null) {
            answer = getArguments().getString("answer");
            options.add(answer);
        } else if (index >= total) {
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            // Otherwise a random key is removed from the pool; e.g. with 10 keys and aux 3, the
            // fourth key is taken and 9 remain.
            aux = r.nextInt(items.size());
            options.add(items.remove(aux));
            answer = options.get(0);
        }
        // Writing the answer back into the arguments is what the first branch reads after
        // re-creation.
        getArguments().putString("answer", answer);

        // Each distractor is removed before the next draw, so no distractor is drawn twice;
        // setupStringButtons returns them to items.
        aux = r.nextInt(items.size());
        options.add(items.remove(aux));

        aux = r.nextInt(items.size());
        options.add(items.remove(aux));

        aux = r.nextInt(items.size());
        options.add(items.remove(aux));

    }

    /**
     * Plays the answer's sound, the raw resource lang + answer, as soon as the question is set up,
     * and makes the image replay it.
     */
    private void setupAudio() {
        // Create and setup the {@link AudioManager} to request audio focus
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        int id = getResources().getIdentifier(lang + answer, "raw", getContext().getPackageName());

        // mMediaPlayer is the single handle every method shares, so releasing before each create
        // keeps at most one player alive.
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(getContext(), id);

        if (mMediaPlayer != null) {

            mMediaPlayer.start();

            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        ImageView imageView = getView().findViewById(R.id.imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();

                // A replay releases any current player, then requests transient focus on the music
                // stream before playing.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused nothing plays; the previous player has already been released
                // above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    int id = getResources().getIdentifier(lang + answer, "raw", getContext().getPackageName());

                    mMediaPlayer = MediaPlayer.create(getContext(), id);

                    if (mMediaPlayer != null) {

                        mMediaPlayer.start();

                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            }
        });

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
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    private void finishReview() {
        // Opens the finish screen with a slide animation; this fragment is not removed here.
        Intent intent = new Intent(getActivity(), FinishReviewActivity.class);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        // Releasing on completion also abandons audio focus, so the next replay requests it
        // afresh.
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };

    /**
        Handles changes in audio focus during playback
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only full gain and permanent loss are handled; any other focus change is
                    // ignored here.
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Focus regained, resume playback.
                        if (mMediaPlayer != null) {

                            mMediaPlayer.start();

                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        // Permanent loss of audio focus, stop playback and release resources.
                        releaseMediaPlayer();
                    }
                }
            };


    @Override
    public void onStop() {
        // Audio stops whenever the screen leaves the foreground. Because onResume returns early on
        // later resumes, the word is then heard again only when the image is tapped.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Releasing here as well stops the sound as soon as the fragment pauses, before it is
        // stopped.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every press; the fragment adds no back handling of its own.
        return false;
    }
}
