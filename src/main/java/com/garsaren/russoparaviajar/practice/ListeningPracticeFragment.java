/*
 * Runs a listening quiz in which each round plays one word's audio and shows four choices, and the
 * player taps the one they heard. onResume builds the word pool from the "list" argument and calls
 * repeat, which runs setupOptions, setupAudio, setupStringButtons and setupActionButtons in that
 * order, because each reads the answer and options the one before it set. A tap is scored in
 * setupOptionsColor, and the continue button calls repeat again. Missed words are queued and asked
 * again after the regular rounds, so the quiz ends only when the correct count reaches total, then
 * records statistics and opens FinishTestActivity.
 */
package com.garsaren.russoparaviajar.practice;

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

public class ListeningPracticeFragment extends Fragment implements IOnBackPressed {

    private TextView opt1, opt2, opt3, opt4;
    /**
     * Second line under each option, filled from the "words_" resource of the same word and
     * coloured together with its main line.
     */
    private TextView opt1_1, opt2_2, opt3_3, opt4_4;
    private TextView next;
    private TextView translation;

    private LinearLayout cardView1, cardView2, cardView3, cardView4;
    /**
     * Words of the current round: setupOptions puts four in, and setupStringButtons takes all four
     * out again, so it is empty between rounds.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Queue of missed words, appended in setupOptionsColor and consumed from the front by
     * setupOptions once index reaches total.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Correct taps so far; the quiz ends when this reaches total, not when index does.
     */
    private int rights = 0;
    /**
     * Set by a card handler on a correct tap, read and reset in setupOptionsColor.
     */
    private boolean isRight = false;
    /**
     * Cleared by any miss; repeat uses it to decide whether the achievement counter is raised.
     */
    private boolean allRight = true;

    private String answer;
    private List<SubCategory> list;
    private ArrayList<String> items;
    private String dbString;
    /**
     * index counts rounds already started; total is the number of correct answers needed.
     */
    private int index, total;
    /**
     * Prefix read once when the fragment is constructed, so a later change to
     * PreferencesController.lang does not reach this instance.
     */
    private String lang = PreferencesController.lang + "_";
    private ProgressBar progressBar;

    /**
     * At most one player exists at a time, because every MediaPlayer.create below is preceded by
     * releaseMediaPlayer.
     */
    private MediaPlayer mMediaPlayer;

    private AudioManager mAudioManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_listening, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the flag is set at start, it is cleared and the fragment pops the back stack and
        // removes itself instead of showing the quiz.
        if (InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle b = this.getArguments();
        if (b != null) {
            list = (List<SubCategory>) b.getSerializable("list");
            dbString = b.getString("dbString");
        }

        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);
        opt1_1 = getView().findViewById(R.id.opt1_1);
        opt2_2 = getView().findViewById(R.id.opt2_2);
        opt3_3 = getView().findViewById(R.id.opt3_3);
        opt4_4 = getView().findViewById(R.id.opt4_4);
        next = getView().findViewById(R.id.cont);
        translation = getView().findViewById(R.id.traslation);
        setupList();

        // Every resume rebuilds items from the arguments and restarts counting at round zero,
        // with no missed words.
        index = 0; rights = 0;
        wrongs.clear();
        allRight = true;
        // With 14 or more words ten correct answers are needed; otherwise four words are held back
        // for distractors. Example: 12 words give total 8, and each regular round removes the
        // asked word and returns its three distractors, so after 8 rounds 4 words remain. Review
        // rounds then take three and give them back.
        if (items.size() >= 14) {
            total = 10;
        } else {
            total = items.size()-4;
        }
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a double tap cannot start two rounds; setupOptionsColor enables it
                // again after the next answer.
                next.setEnabled(false);
                repeat();
            }
        });

        LinearLayout exit = getView().findViewById(R.id.close);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Starts the first round at once, without waiting for the continue button.
        repeat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the flag here means onStart removes the fragment only when the flag was set
        // after creation.
        InterstitialManager.setOpen(false);
    }

    private void repeat() {
        // Ends on correct answers rather than rounds, so each miss adds one more round, which
        // draws its answer from wrongs.
        if (rights < total) {
            next.setVisibility(View.INVISIBLE);
            translation.setVisibility(View.INVISIBLE);
            setupOptions();
            setupAudio();
            setupStringButtons();
            setupActionButtons();
            // Incremented after setup so setupOptions compares the number of rounds already
            // finished with total.
            index++;
        } else {
            if (allRight) {
                // The achievement counter is stored under the same name as its preferences file
                // and is raised only for a run with no misses.
                SharedPreferences settings = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int achievements = settings.getInt(PreferencesController.achievements_activities, 0);
                settings.edit().putInt(PreferencesController.achievements_activities, achievements+1).apply();
            }

            finishTest();
        }
    }

    private void setupActionButtons() {
        // Resolved text of the asked word; the handlers compare each option's displayed text with
        // it.
        final String rightAnwser = getString(getResources().getIdentifier(lang+answer, "string",  getContext().getPackageName()));

        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four handlers follow one pattern: a match counts a right answer, anything
                // else turns the tapped option red before scoring.
                if (opt1.getText().toString().equals(rightAnwser)) {
                    rights++;
                    isRight = true;
                } else {
                    opt1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    opt1_1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                // All four texts are passed so the correct option is found and turned green
                // whichever card was tapped.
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
     * Ends a round: colours the correct option, updates progress, shows the translation, plays the
     * result sound and locks the cards.
     */
    private void setupOptionsColor(String rightAnswer, String option1, String option2, String option3, String option4) {
        if (rightAnswer.equals(option1)) {
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt1_1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnswer.equals(option2)) {
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt2_2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnswer.equals(option3)) {
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt3_3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else if (rightAnswer.equals(option4)) {
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            opt4_4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }

        progressBar.setProgress(rights);

        // Translation language comes from the lang_cel preference and falls back to
        // PreferencesController.lang when it is unset.
        String lang_cel = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE)
                .getString(PreferencesController.lang_cel, PreferencesController.lang)+"_";
        int optionID = getResources().getIdentifier(lang_cel+answer, "string",  getContext().getPackageName());

        String tran = getString(R.string.transalation) + " " + getString(optionID);
        translation.setText(tran);

        releaseMediaPlayer();
        int soundID;
        if (isRight) {
            soundID = getResources().getIdentifier("right", "raw",  getContext().getPackageName());
            next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        } else {
            soundID = getResources().getIdentifier("wrong", "raw",  getContext().getPackageName());
            // wrongly answered words are asked again once the regular rounds are over
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            // A single miss anywhere in the run withholds the achievement.
            allRight = false;
        }
        translation.setVisibility(View.VISIBLE);

        mMediaPlayer = MediaPlayer.create(getContext(), soundID);

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        // Reset so the next round starts as unanswered.
        isRight = false;

        // Removing the listeners lets only the first tap of a round count; setupActionButtons sets
        // them again next round.
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);

        // The continue button shows only after an answer, so repeat cannot be reached before a
        // tap.
        next.setVisibility(View.VISIBLE);
        next.setEnabled(true);
    }

    private void setupStringButtons() {
        Random r = new Random();
        // distractors go back into the pool, the asked word does not
        int rand = r.nextInt(options.size());
        int optionID = getResources().getIdentifier(lang+options.get(rand), "string",  getContext().getPackageName());
        opt1.setText(getString(optionID));
        int optionID_2 = getResources().getIdentifier(lang+"words_"+options.get(rand), "string",  getContext().getPackageName());
        opt1_1.setText(getString(optionID_2));
        // Distractors go back to items but the asked word does not, so each regular round shrinks
        // the pool by one.
        if (!answer.equals(options.get(rand))) {
            items.add(options.get(rand));
        }
        options.remove(rand);
        rand = r.nextInt(options.size());
        optionID = getResources().getIdentifier(lang+options.get(rand), "string",  getContext().getPackageName());
        opt2.setText(getString(optionID));
        optionID_2 = getResources().getIdentifier(lang+"words_"+options.get(rand), "string",  getContext().getPackageName());
        opt2_2.setText(getString(optionID_2));
        if (!answer.equals(options.get(rand))) {
            items.add(options.get(rand));
        }
        options.remove(rand);
        rand = r.nextInt(options.size());
        optionID = getResources().getIdentifier(lang+options.get(rand), "string",  getContext().getPackageName());
        opt3.setText(getString(optionID));
        optionID_2 = getResources().getIdentifier(lang+"words_"+options.get(rand), "string",  getContext().getPackageName());
        opt3_3.setText(getString(optionID_2));
        if (!answer.equals(options.get(rand))) {
            items.add(options.get(rand));
        }
        options.remove(rand);
        rand = r.nextInt(options.size());
        optionID = getResources().getIdentifier(lang+options.get(rand), "string",  getContext().getPackageName());
        opt4.setText(getString(optionID));
        optionID_2 = getResources().getIdentifier(lang+"words_"+options.get(rand), "string",  getContext().getPackageName());
        opt4_4.setText(getString(optionID_2));
        if (!answer.equals(options.get(rand))) {
            items.add(options.get(rand));
        }
        // After this fourth removal options is empty, which setupOptions needs in order to read
        // the answer at index 0.
        options.remove(rand);

        // Clears the red and green left over from the previous round.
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
     * Needs options to be empty and items to hold at least three words after the answer is taken.
     */
    private void setupOptions() {
        Random r = new Random();
        // after the regular rounds, the answer comes from the wrongly answered words
        if (index >= total) {
            // A word missed again during review is appended to the end of wrongs, so it comes back
            // after the others.
            answer = wrongs.remove(0);
            options.add(answer);
        } else {
            int rand = r.nextInt(items.size());
            options.add(items.remove(rand));
            // Index 0 is the word just added, since options is empty when a round starts.
            answer = options.get(0);
        }
        // Three distractors are taken out of items here; setupStringButtons puts them back.
        int rand = r.nextInt(items.size());
        options.add(items.remove(rand));
        rand = r.nextInt(items.size());
        options.add(items.remove(rand));
        rand = r.nextInt(items.size());
        options.add(items.remove(rand));
    }

    /**
     * The word plays once automatically without requesting audio focus; tapping the image releases
     * any player, requests transient focus and replays it.
     */
    private void setupAudio() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The raw audio uses the same lang-prefixed name as the answer's string resource.
        int rid = getResources().getIdentifier(lang+answer, "raw",  getContext().getPackageName());
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(getContext(), rid);

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        ImageView imageView = getView().findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Nothing plays when focus is refused.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    int rid = getResources().getIdentifier(lang+answer, "raw",  getContext().getPackageName());
                    mMediaPlayer = MediaPlayer.create(getContext(), rid);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            }
        });
    }

    /**
     * Releasing after playback also abandons audio focus through releaseMediaPlayer.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                }
            };

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Regaining focus resumes an existing player; permanent loss releases it.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mMediaPlayer != null) {
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseMediaPlayer();
            }
        }
    };

    /**
     * Does nothing when no player exists, which lets the pause, stop and destroy callbacks and
     * each new playback call it in any order.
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

    private void finishTest() {
        SharedPreferences settings =  getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int stars = settings.getInt(PreferencesController.statistics_listening, 0);
        // A stored zero is taken as not yet counted, and the count is seeded from the database
        // rating for "_LISTENING" before one is added.
        if (stars == 0) {
            FeedReaderStarsContract contractS = new FeedReaderStarsContract(getContext());
            stars = contractS.getRateByLessonType("_LISTENING");
        }
        settings.edit().putInt(PreferencesController.statistics_listening, stars+1).apply();

        Intent nextActivity = new Intent(getActivity(), FinishTestActivity.class);
        Bundle b = new Bundle();
        b.putString("dbString", dbString);
        // The finish screen gets the lesson's dbString back along with a star flag that is always
        // true here.
        b.putBoolean("star", true);
        nextActivity.putExtras(b);
        startActivity(nextActivity);
        // The transition animation must be set right after startActivity for it to apply to this
        // switch.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupList() {
        // Rebuilt on every resume, so a returning user starts with the full pool again.
        items = Lists.getOnlyItems(list);
    }

    @Override
    public void onStop() {
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Each of pause, stop and destroy releases the player, so audio never keeps playing once
        // the fragment leaves the screen.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment does no back handling of its own, and the close
        // button goes through the activity's onBackPressed.
        return false;
    }
}
