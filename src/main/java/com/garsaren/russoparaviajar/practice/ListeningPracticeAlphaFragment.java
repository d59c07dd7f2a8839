/*
 * Runs a listening quiz in which each round plays the recorded sound of one alphabet entry and
 * shows four text choices, one of them correct. onResume reads the candidate items and a database
 * key from the arguments, resets the counters and starts the first round through repeat. Each
 * round draws the choices in setupOptions, plays the clip in setupAudio, places the choices on the
 * four labels in setupStringButtons and wires the taps in setupActionButtons. A tap colours the
 * labels, plays a right or wrong sound, records a miss and shows the continue button, which calls
 * repeat again until enough correct answers are reached. One MediaPlayer field is shared by every
 * clip and is released before each new clip and on pause, stop and destroy.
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

public class ListeningPracticeAlphaFragment extends Fragment implements IOnBackPressed {

    /**
     * Pool of candidate answers from the first SubCategory argument; setupOptions removes four per
     * regular round and setupStringButtons returns the three distractors, so the pool shrinks by
     * one per regular round.
     */
    private List<String> items;
    /**
     * Full alphabet list; the position of the answer in it selects the audio resource to play.
     */
    private List<String> list;
    private String answer;
    /**
     * The four choices of the current round; setupOptions fills it from empty and
     * setupStringButtons empties it again.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Missed answers in the order they were missed; once index reaches total, rounds take their
     * answer from the front of this list.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    private TextView opt1, opt2, opt3, opt4, next;
    private LinearLayout cardView1, cardView2, cardView3, cardView4;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private ProgressBar progressBar;
    /**
     * index counts rounds started, rights counts correct taps, and total is the number of correct
     * answers needed to finish.
     */
    private int index, rights = 0, total;
    /**
     * isRight marks the current tap only and is reset after each; allRight stays true only while
     * no tap in the run has been wrong.
     */
    private boolean isRight = false, allRight = true;
    /**
     * Audio resource prefix, read from PreferencesController.lang once, when the fragment is
     * constructed.
     */
    private String lang = PreferencesController.lang + "_";
    private String dbString;

    public ListeningPracticeAlphaFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.fragment_main_practice_listening_alpha, container, false );
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When InterstitialManager's flag is set as the fragment becomes visible, the flag is
        // cleared and the fragment is popped and removed instead of shown; onCreate clears the
        // flag, so this only fires if it is set again later.
        if(InterstitialManager.open) {
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "list" argument must be a serializable List of SubCategory; only the first
            // entry's items are used as the pool.
            List<SubCategory> subCategories = (List<SubCategory>)arguments.getSerializable("list");
            items = subCategories.get(0).getItems();
            dbString = arguments.getString("dbString");
        }
        list = Lists.getAlpha().get(0).getItems();
        opt1 = getView().findViewById(R.id.opt1);
        opt2 = getView().findViewById(R.id.opt2);
        opt3 = getView().findViewById(R.id.opt3);
        opt4 = getView().findViewById(R.id.opt4);
        next = getView().findViewById(R.id.cont);
        // Counters and missed letters restart on every resume, and a new first round is drawn.
        index = 0;
        rights = 0;
        wrongs.clear();
        allRight = true;
        // With 14 or more items the run needs 10 correct answers, otherwise items.size() - 4, e.g.
        // 12 items give 8; this keeps at least four items in the pool for every regular round, and
        // with exactly 4 items total is 0 so the first repeat finishes at once.
        if(items.size() >= 14)
            total = 10;
        else
            total = items.size() - 4;
        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until a tap re-enables it in setupOptionsColor, so a double tap
                // cannot start two rounds.
                next.setEnabled(false);
                repeat();
            }
        });

        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing uses the activity's normal back handling.
                getActivity().onBackPressed();
            }
        });

        repeat();
    }

    @Override
    public void onCreate(Bundle savedInstanseState){
        super.onCreate(savedInstanseState);
        // Clearing the flag here keeps onStart from removing the fragment on its first showing.
        InterstitialManager.setOpen(false);
    }

    /**
     * Rounds continue past total while answers were missed: with total 10 and one miss, rights is
     * 9 after ten rounds, so an eleventh round replays the missed answer. Only a run with no wrong
     * tap increments the achievements counter before finishing.
     */
    private void repeat(){
        if(rights < total) {
            next.setVisibility(View.INVISIBLE);
            setupOptions();
            setupAudio();
            setupStringButtons();
            setupActionButtons();
            // Compared with total in setupOptions to switch from new answers to missed ones.
            index++;
        }
        else{
            if(allRight){
                SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int activities = prefs.getInt(PreferencesController.achievements_activities, 0);
                prefs.edit().putInt(PreferencesController.achievements_activities, activities + 1).apply();
            }
            finishTest();
        }

    }

    private void setupActionButtons(){
        // Captured so each listener compares against this round's answer.
        final String rightAnwser = answer;
        cardView1 = getView().findViewById(R.id.layout_1);
        cardView2 = getView().findViewById(R.id.layout_2);
        cardView3 = getView().findViewById(R.id.layout_3);
        cardView4 = getView().findViewById(R.id.layout_4);

        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A correct tap raises rights and sets isRight; a wrong tap turns this label red;
                // either way setupOptionsColor ends the round. The other three listeners do the
                // same for their labels.
                String optTxt = opt1.getText().toString();

                if(optTxt.equals(rightAnwser)){
                    rights++;
                    isRight = true;
                }
                else {
                    opt1.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(),
                        opt4.getText().toString());
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String optTxt = opt2.getText().toString();

                if(optTxt.equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }
                else {
                    opt2.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(),
                        opt4.getText().toString());
            }
        });



        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String optTxt = opt3.getText().toString();

                if(optTxt.equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }
                else {
                    opt3.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(),
                        opt4.getText().toString());
            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String optTxt = opt4.getText().toString();

                if(optTxt.equals(rightAnwser)){
                    isRight = true;
                    rights++;
                }
                else {
                    opt4.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                }
                setupOptionsColor(rightAnwser, opt1.getText().toString(), opt2.getText().toString(), opt3.getText().toString(),
                        opt4.getText().toString());
            }
        });
    }

    /**
     * Greens the first label whose text equals the answer, moves the progress bar to rights, plays
     * the feedback sound and records a miss. A missed retry answer is appended to wrongs again, so
     * it keeps coming back until answered right.
     */
    private void setupOptionsColor(String rightAnswer, String btn1, String btn2, String btn3, String btn4){
        if(rightAnswer.equals(btn1)){
            opt1.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        else if(rightAnswer.equals(btn2)){
            opt2.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        else if(rightAnswer.equals(btn3)){
            opt3.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        else if(rightAnswer.equals(btn4)){
            opt4.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }

        progressBar.setProgress(rights);

        int soundID;
        // Stops any clip still playing, such as the prompt, before the feedback sound starts.
        releaseMediaPlayer();

        if(isRight){
            soundID = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
        }
        else {
            soundID = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            allRight = false;
        }

        // MediaPlayer.create returns null when it cannot build a player, and playback is then
        // skipped.
        mMediaPlayer = MediaPlayer.create(getContext(), soundID);
        if(mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        // Removing the tap listeners stops the round from being answered twice; only next can move
        // on.
        isRight = false;
        cardView1.setOnClickListener(null);
        cardView2.setOnClickListener(null);
        cardView3.setOnClickListener(null);
        cardView4.setOnClickListener(null);
        next.setVisibility(View.VISIBLE);
        next.setEnabled(true);
    }

    /**
     * Each label gets a random remaining choice, which is then removed, so the four labels show
     * four different positions of options. Every choice that is not the answer goes back into
     * items, e.g. with options [A,B,C,D] and answer A, labels might read C,A,D,B and C, D and B
     * return to the pool.
     */
    private void setupStringButtons(){
        Random r = new Random();
        int index1 = r.nextInt(options.size());
        opt1.setText(options.get(index1));
        if(!answer.equals(options.get(index1)))
            items.add(options.get(index1));
        options.remove(index1);
        index1 = r.nextInt(options.size());
        opt2.setText(options.get(index1));
        if(!answer.equals(options.get(index1)))
            items.add(options.get(index1));
        options.remove(index1);
        index1 = r.nextInt(options.size());
        opt3.setText(options.get(index1));
        if(!answer.equals(options.get(index1)))
            items.add(options.get(index1));
        options.remove(index1);
        index1 = r.nextInt(options.size());
        opt4.setText(options.get(index1));
        if(!answer.equals(options.get(index1)))
            items.add(options.get(index1));
        options.remove(index1);


        // Clears the red and green left by the previous round.
        opt1.setTextColor(getResources().getColor(android.R.color.white));
        opt2.setTextColor(getResources().getColor(android.R.color.white));
        opt3.setTextColor(getResources().getColor(android.R.color.white));
        opt4.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * options is empty on entry, so the answer always sits at position 0 before the distractors
     * are added.
     */
    private void setupOptions(){
        Random r = new Random();
        int rand;


        // Retry rounds take the oldest missed answer and do not remove it from items.
        if(index >= total){
            answer = wrongs.remove(0);
            options.add(answer);
        }
        else {
            rand = r.nextInt(items.size());
            options.add(items.remove(rand));
            answer = options.get(0);
        }
        // Three distractors are taken out of the pool until setupStringButtons returns them; the
        // pool needs at least three items here.
        rand = r.nextInt(items.size());
        options.add(items.remove(rand));
        rand = r.nextInt(items.size());
        options.add(items.remove(rand));
        rand = r.nextInt(items.size());
        options.add(items.remove(rand));
    }

    private void setupAudio(){
        mAudioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);

        // The resource name is lang, then "alpha_", then the answer's position in list, e.g.
        // position 5 gives lang + "alpha_5".
        int soundID = getResources().getIdentifier(this.lang+"alpha_"+list.indexOf(answer), "raw", getContext().getPackageName());
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(getContext(), soundID);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }

        ImageView audio = getView().findViewById(R.id.imageView);
        // The replay button requests transient audio focus and plays the clip again only if the
        // focus is granted.
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseMediaPlayer();
                // Request the focus
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    int soundID = getResources().getIdentifier(lang+"alpha_"+list.indexOf(answer), "raw", getContext().getPackageName());
                    mMediaPlayer = MediaPlayer.create(getContext(), soundID);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            }
        });
    }

    /**
     * Frees the player, and with it the audio focus, as soon as a clip ends.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    /**
     * Resumes the player on focus gain and releases it on permanent loss; other focus changes are
     * ignored.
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

    /**
     * Does nothing when no player is held, so each new clip and each lifecycle method can call it;
     * focus is abandoned only when a player was actually released.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            if(mAudioManager != null)
                mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Reads the listening counter from the statistics preferences; when it is 0 it is seeded from
     * the stored rate for the "_LISTENING" lesson type, then stored plus one. It then opens
     * FinishTestActivity with the database key and the star flag.
     */
    private void finishTest(){
        SharedPreferences prefs = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int activities = prefs.getInt(PreferencesController.statistics_listening, 0);
        if(activities == 0){
            FeedReaderStarsContract contract = new FeedReaderStarsContract(getContext());
            activities = contract.getRateByLessonType("_LISTENING");
        }
        prefs.edit().putInt(PreferencesController.statistics_listening, activities+1).apply();

        Intent finishTestIntent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle bundleTest = new Bundle();
        bundleTest.putString("dbString", dbString);
        bundleTest.putBoolean("star", true);
        finishTestIntent.putExtras(bundleTest);
        startActivity(finishTestIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
        // Stops the clip when the fragment leaves the foreground; onResume then starts a fresh
        // run.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
