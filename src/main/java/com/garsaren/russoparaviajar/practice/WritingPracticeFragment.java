/*
 * Runs a ten-word spelling drill. Each round shows a prompt word, then deals the letters of its
 * spelled form, shuffled, onto up to fourteen tappable cards, and the user must press them in
 * spelling order. onResume loads the word pool and decoy letters, resets the counters and calls
 * repeat, which picks a word, fills the prompt and wires the cards. The completing tap calls
 * setupOptionsColor, which scores the word, plays sounds and reveals the next control, whose click
 * calls repeat again. Words missed are asked again after ten words, until ten are scored right;
 * finishTest then records the session and opens the results screen.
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
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WritingPracticeFragment extends Fragment implements IOnBackPressed {
    /**
     * Words not yet asked this session; setupOptions removes each word it picks, so no entry is
     * asked twice from this pool.
     */
    private ArrayList<String> items;
    /**
     * Missed words waiting to be asked again, taken oldest first by setupOptions once index
     * reaches total; a word missed again goes back on the end.
     */
    private ArrayList<String> wrongs = new ArrayList<String>();
    /**
     * Pool of decoy letters, one per list word (the first character of its spelled form), used to
     * pad words of three letters or fewer up to three cards.
     */
    private ArrayList<String> falseAnswer = new ArrayList<String>();

    /**
     * Count of words asked so far this session, bumped by repeat after each pick; once it reaches
     * total, picks come from wrongs instead of items.
     */
    private int index;
    /**
     * Words finished with at most three wrong taps; drives the progress bar and ends the session
     * when it reaches total.
     */
    private int rights = 0;
    private int total;
    /**
     * Used as the suffix of the string and raw resource names looked up for the prompt, the
     * spelling and the pronunciation.
     */
    private String answer; // word asked to user
    /**
     * Cleared when the user goes past three wrong taps on the current word; setupOptionsColor
     * reads it to score the word.
     */
    private boolean isRight = true;
    /**
     * Cleared when any word is scored wrong; if still set when the session ends, the achievements
     * counter is bumped.
     */
    private boolean allRight = true;
    /**
     * Wrong taps on the current word, reset by repeat; the first three only play a sound, the
     * fourth and any later one mark the word wrong.
     */
    private int lettersWrongs = 0;
    /**
     * Spelling the user must build, read from the string resource named langSelected plus answer.
     */
    private String rightAnwser;
    /**
     * Resource-name prefix for the spelled word, fixed from PreferencesController.lang when the
     * fragment object is built.
     */
    private String langSelected = PreferencesController.lang + "_";

    /**
     * Lesson words, read from the "list" argument on each resume and turned into items by
     * setupList.
     */
    private List<SubCategory> list;
    /**
     * Passed on unchanged to the results screen by finishTest.
     */
    private String dbString;
    /**
     * Resource-name prefix for the prompt word, read from shared preferences on each resume and
     * falling back to PreferencesController.lang.
     */
    private String langCell;

    // Media Player
    private MediaPlayer mMediaPlayer;
    /**
     * Handles audio focus when playing a sound file
     */
    private AudioManager mAudioManager;

    /**
     * Continue control; disabled when clicked and kept hidden until the current word is scored, so
     * one word can't advance the drill twice.
     */
    private TextView next;
    /**
     * Shows the right spelling: red once the user goes past three wrong taps, green when the word
     * is scored right.
     */
    private TextView textAnswer;
    private TextView wordToCompleteTxt;
    /**
     * Counts rights out of total.
     */
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_writing, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the shared flag on creation means a flag left set before this screen existed
        // can't make onStart close it.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // If the shared open flag is set when the fragment starts, the flag is cleared and the
        // screen is left by popping the back stack and removing this fragment.
        if(InterstitialManager.open){
            InterstitialManager.setOpen(false);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read again on every resume; without them list and dbString keep their
        // previous values, null on the first resume.
        Bundle bundle = getArguments();
        if(bundle!=null){
            list = (List<SubCategory>) bundle.getSerializable("list");
            dbString = bundle.getString("dbString");
        }
        // The stored value gets an underscore appended so it can be joined directly to a word key
        // when building resource names.
        langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";
        // Only used by releaseMediaPlayer to abandon audio focus.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);


        next = getView().findViewById(R.id.cont);
        textAnswer = getView().findViewById(R.id.rightAnswer);

        // Each resume reloads items and decoys and resets the counters below, so the session
        // starts over with no missed words.
        falseAnswer.clear();
        // setupList appends to falseAnswer, so it must run after the clear; otherwise each resume
        // would add another copy of every decoy.
        setupList();
        wrongs.clear();
        allRight = true;

        index = 0;
        rights = 0;
        // Ten words must be scored right to finish, and the bar measures exactly that count.
        total = 10;

        progressBar = getView().findViewById(R.id.progress);
        progressBar.setMax(total);
        progressBar.setProgress(0);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap can't call repeat again before the new word
                // hides the control; the release stops any sound still playing from the last word.
                next.setEnabled(false);
                releaseMediaPlayer();
                repeat();
            }
        });

        LinearLayout closeButton = getView().findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close hands over to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        // Starts the first word of the session.
        repeat();
    }


    /**
     * Starts the next word or ends the session. Order matters: setupOptions sets answer, which
     * setupWord and setupActionButtons both read, and isRight must be reset before any card can be
     * tapped. index is bumped after the pick, so the first ten calls draw from items.
     */
    private void repeat(){
        // Each finished word adds one to rights or one entry to wrongs, and a retried word leaves
        // wrongs when picked, so once index reaches total rights plus wrongs.size() equals total;
        // while rights is below total, wrongs therefore holds a word to retry.
        if(rights < total) {
            lettersWrongs = 0;
            next.setVisibility(View.INVISIBLE);
            textAnswer.setVisibility(View.INVISIBLE);

            setupOptions();
            setupWord();
            isRight = true;
            setupActionButtons();

            index++;

        } else {
            // A session in which no word was ever scored wrong ends after exactly ten words and
            // bumps the achievements counter by one before the results screen opens.
            if(allRight){
                SharedPreferences achievementRegister = getContext().getSharedPreferences(PreferencesController.achievements_activities, Context.MODE_PRIVATE);
                int activities = achievementRegister.getInt(PreferencesController.achievements_activities, 0);
                achievementRegister.edit().putInt(PreferencesController.achievements_activities, activities + 1).apply();
            }
            finishTest();
        }
    }

    /**
     * Lays out the cards for answer. Words of up to 14 letters get one card per letter, padded
     * with decoys to at least three cards; longer words get 14 cards for 14 hidden letters while
     * the rest are shown in place. Every handler compares the tapped letter with the next expected
     * letter ignoring case, so a card counts for any position holding the same letter. currentWord
     * is shared by all handlers of this word; its size is the index of the letter expected next.
     */
    private void setupActionButtons(){
        final ArrayList<String> currentWord = new ArrayList<>();

        int identifier_right_anwser = getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName());
        rightAnwser = getString(identifier_right_anwser);
        wordToCompleteTxt = getView().findViewById(R.id.wordToComplete);

        // All 14 cards are hidden first so cards left from a longer previous word don't stay on
        // screen.
        for(int i = 1; i <= 14; i++) {
            int id = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
            MaterialCardView btn = getView().findViewById(id);
            btn.setVisibility(View.GONE);
        }

        if (rightAnwser.length() <= 14) {

            StringBuilder wordForText = new StringBuilder();
            // One slot per letter, "_" until filled; the prompt joins blanks with a trailing space
            // and filled letters without one, so "cat" starts as "_ _ _ ".
            final String[] wordToBeCompleted = new String[rightAnwser.length()];
            for(int i = 0; i < rightAnwser.length(); i++){
                wordToBeCompleted[i] = "_";
                wordForText.append(wordToBeCompleted[i] + " ");
            }
            wordToCompleteTxt.setText(wordForText.toString());

            final ArrayList<String> strList = new ArrayList<>();
            // Each letter becomes a one-character string and is removed as it is dealt, so every
            // letter lands on exactly one card.
            for (int i = 0; i < rightAnwser.length(); i++) {
                strList.add(Character.toString(rightAnwser.charAt(i)));
            }

            // Card i, for i from 1 to the word length, gets a random remaining letter, so the
            // letters come out shuffled across the first cards.
            for (int i = 1; i <= rightAnwser.length(); i++) {
                Random rand = new Random();
                int j = rand.nextInt(strList.size());
                TextView btn = getView().findViewById(getResources().getIdentifier("txt" + i, "id", getContext().getPackageName()));
                final MaterialCardView card = getView().findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
                btn.setText(strList.remove(j));
                card.setEnabled(true);
                card.setVisibility(View.VISIBLE);

                final StringBuilder finalword = wordForText;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first character of the card text is compared, upper-cased, with
                        // the letter at position currentWord.size() of rightAnwser, also
                        // upper-cased.
                        final char pressedLetter = Character.toUpperCase((btn.getText().toString()).charAt(0));

                        char expectedLetter = Character.toUpperCase(rightAnwser.charAt(currentWord.size()));
                        if (expectedLetter == pressedLetter) {
                            // A matched card is disabled and hidden so it can't be used a second
                            // time.
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            currentWord.add(btn.getText().toString());

                            //Refresh text that user must complete
                            wordToBeCompleted[currentWord.size()-1] = btn.getText().toString();
                            // Rebuilds the prompt from the slots, then upper-cases the first
                            // character and lower-cases the rest: for "cat", after tapping "c" and
                            // "a" the slots are c, a, "_", giving "ca_ " and then "Ca_ ".
                            finalword.delete(0, finalword.length());
                            for(int h=0; h<wordToBeCompleted.length; h++){
                                if (wordToBeCompleted[h].equals("_")) {
                                    finalword.append(wordToBeCompleted[h] + " ");
                                } else {
                                    finalword.append(wordToBeCompleted[h]);
                                }
                            }
                            String finalWord = finalword.substring(0, 1).toUpperCase() + finalword.substring(1).toLowerCase();
                            wordToCompleteTxt.setText(finalWord);

                            // The word ends when every letter has been accepted, whatever wrong
                            // taps came before.
                            if (currentWord.size() == rightAnwser.length()) {
                                setupOptionsColor();
                            }
                        } else {
                            // Three wrong taps are forgiven with only the "wrong" sound,
                            // lettersWrongs going 0, 1, 2, 3; the fourth wrong tap and any after
                            // it mark the word wrong and show the right spelling in red. The word
                            // must still be finished letter by letter before it is scored.
                            if (lettersWrongs<3) {
                                ++lettersWrongs;
                                // ANSWER SOUND
                                int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                // The previous player is released first so only one sound object
                                // exists at a time; mCompletionListener releases this one when it
                                // finishes.
                                mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                            } else {
                                isRight = false;
                                // ANSWER SOUND
                                int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                // Create the mediaPlayer object and start the audio
                                mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                                textAnswer.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
                            }
                        }
                    }
                });
            }

            // Short words are padded with decoy letters so at least three cards show: a two-letter
            // word fills cards 1 and 2 with its letters and card 3 with a decoy, while a
            // three-letter word gets none. Decoys always sit after the real letters.
            if (rightAnwser.length() <= 3) {
                ArrayList<String> tempIncorrectAnswers = new ArrayList<>();
                for (int i = rightAnwser.length()+1; i <= 3; i++) {
                    Random rand = new Random();
                    // Each decoy is removed from falseAnswer while dealt, so one word never shows
                    // the same pool entry twice; the pool must hold at least three minus the word
                    // length entries.
                    int j = rand.nextInt(falseAnswer.size());
                    TextView btn = getView().findViewById(getResources().getIdentifier("txt" + i, "id", getContext().getPackageName()));
                    final MaterialCardView card = getView().findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
                    final String value = falseAnswer.remove(j);
                    btn.setText(value);
                    tempIncorrectAnswers.add(value);
                    card.setEnabled(true);
                    card.setVisibility(View.VISIBLE);

                    final StringBuilder finalWord1 = wordForText;
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Decoy cards use the same check as letter cards, so a decoy that
                            // equals the expected letter is accepted like a real one.
                            final char pressedLetter = Character.toUpperCase((btn.getText().toString()).charAt(0));

                            char expectedLetter = Character.toUpperCase(rightAnwser.charAt(currentWord.size()));
                            if (expectedLetter == pressedLetter) {
                                card.setEnabled(false);
                                card.setVisibility(View.INVISIBLE);
                                currentWord.add(btn.getText().toString());

                                //Refresh text that user must complete
                                wordToBeCompleted[currentWord.size()-1] = btn.getText().toString();
                                finalWord1.delete(0, finalWord1.length());
                                for(int h=0; h<wordToBeCompleted.length; h++){
                                    if (wordToBeCompleted[h].equals("_")) {
                                        finalWord1.append(wordToBeCompleted[h] + " ");
                                    } else {
                                        finalWord1.append(wordToBeCompleted[h]);
                                    }
                                }
                                String finalWord = finalWord1.substring(0, 1).toUpperCase() + finalWord1.substring(1).toLowerCase();
                                wordToCompleteTxt.setText(finalWord);

                                if (currentWord.size() == rightAnwser.length()) {
                                    setupOptionsColor();
                                }
                            } else {

                                // Same wrong-tap rule as the letter cards, sharing lettersWrongs
                                // and isRight for this word.
                                if (lettersWrongs<3) {
                                    ++lettersWrongs;
                                    // ANSWER SOUND
                                    int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                    releaseMediaPlayer();
                                    mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                    if (mMediaPlayer != null) {
                                        mMediaPlayer.start();
                                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                    }
                                } else {
                                    isRight = false;
                                    // ANSWER SOUND
                                    int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                    releaseMediaPlayer();
                                    textAnswer.setVisibility(View.VISIBLE);
                                    // Create the mediaPlayer object and start the audio
                                    mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                    if (mMediaPlayer != null) {
                                        mMediaPlayer.start();
                                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                    }
                                    textAnswer.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                    textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
                                }

                            }
                        }
                    });

                }

                // Dealt decoys are put back so the pool has the same entries for the next word.
                for(String string: tempIncorrectAnswers){
                    falseAnswer.add(string);
                }
            }
        } else {
            // Word longer than 14 letters: some letters are shown, the user completes the remaining 14
            int lettersToRemove = rightAnwser.length() - 14;
            // Holds the hidden letters in word order, exactly 14 of them; taps are checked against
            // this string rather than the full word.
            final String finalRightAnswerWithoutShowing;
            // Positions shown from the start, lettersToRemove of them picked at random; a
            // 16-letter word gets 2 shown positions and 14 blanks.
            final ArrayList<Integer> arrayRandom = new ArrayList<>();
            Random rand = new Random();
            ArrayList<Integer> already = new ArrayList<>();
            for(int i = 0; i < rightAnwser.length(); i++){
                already.add(i);
            }
            // Removing each picked index from already keeps the picked positions distinct.
            for(int j = 0; j < lettersToRemove; j++){
                int r = rand.nextInt(already.size());
                arrayRandom.add(already.get(r));
                already.remove(r);
            }

            String withoutShowing = "";
            for(int g = 0; g< rightAnwser.length(); g++ ){
                if(!arrayRandom.contains(g)){
                    withoutShowing +=rightAnwser.charAt(g);
                }
            }
            finalRightAnswerWithoutShowing = withoutShowing;
            String[] wordToBeCompleted = new String[rightAnwser.length()];
            StringBuilder wordForText = new StringBuilder();
            // Hidden positions start as "_ " and shown positions hold their letter with no space,
            // the same format the tap handler rebuilds.
            for(int t=0; t< rightAnwser.length(); t++){
                if(!arrayRandom.contains(t)){
                    wordToBeCompleted[t]= "_";
                    wordForText.append(wordToBeCompleted[t] + " ");
                } else {
                    wordToBeCompleted[t] = Character.toString(rightAnwser.charAt(t));
                    wordForText.append(wordToBeCompleted[t]);
                }
            }

            wordToCompleteTxt.setText(wordForText.toString());

            final ArrayList<String> strList = new ArrayList<>();
            for (int i = 0; i < finalRightAnswerWithoutShowing.length(); i++) {
                strList.add(Character.toString(finalRightAnswerWithoutShowing.charAt(i)));
            }
            // All 14 cards are used, and strList holds exactly 14 letters, so each card gets one
            // and strList is empty after the loop.
            for (int i = 1; i <= 14; i++) {

                final int j = rand.nextInt(strList.size());
                final TextView btn = getView().findViewById(getResources().getIdentifier("txt" + i, "id", getContext().getPackageName()));
                btn.setText(strList.remove(j));
                final MaterialCardView card = getView().findViewById(getResources().getIdentifier("button" + i, "id", getContext().getPackageName()));
                card.setEnabled(true);
                card.setVisibility(View.VISIBLE);

                final String[] finalWordToBeCompleted = wordToBeCompleted;
                final StringBuilder finalWordForText = wordForText;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final char pressedLetter = Character.toUpperCase((btn.getText().toString()).charAt(0));

                        // Hidden letters must be tapped left to right: the expected letter is the
                        // next one in the hidden-only string.
                        char expectedLetter = Character.toUpperCase(finalRightAnswerWithoutShowing.charAt(currentWord.size()));
                        if (expectedLetter == pressedLetter) {
                            //refresh button
                            card.setEnabled(false);
                            card.setVisibility(View.INVISIBLE);
                            //put character at right place
                            currentWord.add(btn.getText().toString());
                            // Finds where the accepted letter goes: the first hidden position
                            // still blank whose letter matches. Hidden letters are accepted in
                            // order, so every earlier hidden position is already filled and this
                            // is the next hidden position. This local index shadows the field of
                            // the same name.
                            int index = 0;
                            for (int i = 0; i < finalWordToBeCompleted.length; i++) {
                                if (!(arrayRandom.contains(i))) {
                                    if (Character.toUpperCase(rightAnwser.charAt(i)) == Character.toUpperCase(pressedLetter)) {
                                        if (finalWordToBeCompleted[i].equals("_")) {
                                            index = i;
                                            break;
                                        }
                                    }
                                }
                            }

                            finalWordToBeCompleted[index] = (btn.getText().toString());
                            //Refresh text that user must complete

                            finalWordForText.delete(0, finalWordForText.length());
                            for(int h=0; h<finalWordToBeCompleted.length; h++){
                                if (finalWordToBeCompleted[h].equals("_")) {
                                    finalWordForText.append(finalWordToBeCompleted[h] + " ");
                                } else {
                                    finalWordForText.append(finalWordToBeCompleted[h]);
                                }
                            }
                            // Same capitalisation as the shorter words: first character
                            // upper-case, the rest lower-case.
                            String finalWord = finalWordForText.substring(0, 1).toUpperCase() + finalWordForText.substring(1).toLowerCase();
                            wordToCompleteTxt.setText(finalWord);
                            // Complete once all 14 hidden letters are in.
                            if (currentWord.size() == finalRightAnswerWithoutShowing.length()) {
                                setupOptionsColor();
                            }
                        } else {
                            // Same three-free-mistakes rule as the shorter words; the revealed
                            // answer is the full word, shown letters included.
                            if (lettersWrongs<3) {
                                ++lettersWrongs;
                                // ANSWER SOUND
                                int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                            } else {
                                isRight = false;
                                // ANSWER SOUND
                                int rawId = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                // Create the mediaPlayer object and start the audio
                                mMediaPlayer = MediaPlayer.create(getContext(), rawId);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                                textAnswer.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Scores a just-completed word and hides all 14 cards so nothing more can be tapped. A right
     * word bumps rights and plays the pronunciation from the raw resource named lang, underscore,
     * answer; mCompletionListenerRight then plays the "right" sound and shows next. If no such
     * resource exists (rawId 0) or MediaPlayer.create returns null, next appears at once. A wrong
     * word is queued in wrongs and next appears at once; its answer is already shown in red from
     * the fourth wrong tap.
     */
    private void setupOptionsColor(){
        for(int i = 1; i <= 14; i++) {
            int id = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
            final MaterialCardView btn = getView().findViewById(id);
            btn.setOnClickListener(null);
            btn.setVisibility(View.INVISIBLE);
        }
        if(isRight){
            ++rights;
            // change answer color
            textAnswer.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
            next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            // ANSWER SOUND
            int rawId = getResources().getIdentifier(PreferencesController.lang + "_"+ answer, "raw", getContext().getPackageName());
            releaseMediaPlayer();
            // Create the mediaPlayer object and start the audio
            mMediaPlayer = rawId == 0 ? null : MediaPlayer.create(getContext(), rawId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
            textAnswer.setVisibility(View.VISIBLE);
        } else {
            wrongs.add(answer);
            // change answer color
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            allRight = false;

            // Enable view and next word
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }

        // Progress reflects right words only; retried words raise it in later rounds.
        progressBar.setProgress(rights);
    }


    /**
     * The first total picks take a random word out of items, so items needs at least total words;
     * after that the oldest missed word is taken from wrongs.
     */
    private void setupOptions(){
        if (index >= total) {
            answer = wrongs.remove(0);
        } else {
            Random rand = new Random();
            int i = rand.nextInt(items.size());
            answer = items.remove(i);
        }
    }

    private void setupWord(){
        // The prompt comes from the string resource named langCell plus answer, while the spelling
        // comes from langSelected, so the two prefixes can select different strings for the same
        // key.
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        TextView word = getView().findViewById(R.id.word);
        word.setText(getString(id));
    }

    /**
     * Bumps the writing-session count in the statistics preferences. When the stored value is 0,
     * it is first seeded from the database via getRateByLessonType, so the saved count is that
     * rate plus one. It then opens FinishTestActivity with dbString and star set to true.
     */
    private void finishTest(){
        SharedPreferences statisticsRegister = getContext().getSharedPreferences(PreferencesController.statistics, Context.MODE_PRIVATE);
        int newWritting = statisticsRegister.getInt(PreferencesController.statistics_writing, 0);
        if(newWritting == 0){
            FeedReaderStarsContract bd = new FeedReaderStarsContract(getContext());
            newWritting = bd.getRateByLessonType("_WRITING");
        }
        statisticsRegister.edit().putInt(PreferencesController.statistics_writing, newWritting + 1).apply();
        Intent intent = new Intent(getActivity(), FinishTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dbString", dbString);
        bundle.putBoolean("star", true);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Fills items from the lesson list and adds the first character of each item's spelled form to
     * falseAnswer; duplicates are kept, so a first letter shared by several words is drawn more
     * often as a decoy.
     */
    private void setupList(){
        items = Lists.getOnlyItems(list);
        for(String item: items){
            int id = getResources().getIdentifier(langSelected+item, "string", getContext().getPackageName());
            String fullValue = getString(id);
            falseAnswer.add(Character.toString(fullValue.charAt(0)));
        }
    }

    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };
    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight = new MediaPlayer.OnCompletionListener() {
        // Chains the two success sounds: after the pronunciation ends it plays "right" and reveals
        // next as that sound starts.
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
            // ANSWER SOUND
            int rawId = getResources().getIdentifier("right", "raw", getContext().getPackageName());
            // Create the mediaPlayer object and start the audio
            mMediaPlayer = MediaPlayer.create(getContext(), rawId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * This listener gets triggered whenever the audio focus changes
     * (i.e., we gain or lose audio focus because of another app or device).
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // Restarts the shared player when focus comes back and releases it on a permanent loss;
        // other focus changes are ignored.
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback.
                if (mMediaPlayer != null)
                    mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // The AUDIOFOCUS_LOSS case means we've lost audio focus and
                // Stop playback and clean up resources
                releaseMediaPlayer();
            }
        }
    };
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

    @Override
    public void onStop() {
        // When the fragment is stopped, release the media player resources because we won't
        // be playing any more sounds.
        releaseMediaPlayer();
        // Also released here, so no player outlives a stopped fragment even if onPause was
        // skipped.
        super.onStop();
    }

    @Override
    public void onPause() {
        // When the fragment is paused, it is recommended to release the media player
        // resources if you are not currently playing the media.
        // It is best practice to prevent the app from holding onto resources when it is paused.
        releaseMediaPlayer();
        // Releasing here stops any sound mid-play; the drill itself starts over in onResume, so a
        // word in progress at pause is not kept.
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false and does nothing else.
        return false;
    }
}
