/*
 * Runs one spelling question of a twelve-point review: it shows a word, and the learner rebuilds
 * its translation by tapping shuffled letter cards in order. onResume reads the review state
 * passed in the arguments: the words left to draw, the missed words, the right count and the
 * question index. setupOptions then draws the word, setupWord shows the prompt and
 * setupActionButtons deals the letters and wires each card. Each tap is checked against the next
 * letter needed. Once every letter is placed, setupOptionsColor scores the question, updates
 * rights or wrongs and the progress bar, and plays feedback. The next button either opens
 * FinishReviewActivity when rights reaches total or hands the updated state to a randomly chosen
 * question fragment, while one shared MediaPlayer field serves every sound.
 */
package com.garsaren.russoparaviajar.review;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Each instance asks exactly one question; the state that outlives the question travels in the
 * arguments bundle that nextTest builds for the following fragment.
 */
public class ReviewWritingFragment extends Fragment implements IOnBackPressed {

    /**
     * Word keys still to be drawn, taken from the list argument; setupOptions removes each drawn
     * key, and nextTest passes the shrunken list on.
     */
    private ArrayList<String> items;
    /**
     * Word keys answered wrong, kept in first-in order; setupOptions uses them as the retry queue
     * once index reaches total.
     */
    private ArrayList<String> wrongs = new ArrayList<>();
    /**
     * Right answers over the whole review; it is the progress bar value, and the review ends when
     * it equals total.
     */
    private int rights = 0;
    /**
     * Serves as the progress bar maximum, the number of fresh draws before retries begin, and the
     * right count that ends the review.
     */
    private int total = 12;
    private AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;
    private ProgressBar progressBar;
    private TextView textAnswer, next, wordToCompleteTxt;
    /**
     * answer holds this question's word key, and a non-null value marks setup as done; rightAnwser
     * is the text to spell; langCell and langSelected are resource-name prefixes for the prompt
     * and for the answer.
     */
    private String answer, rightAnwser, langCell, langSelected = PreferencesController.lang + "_";
    /**
     * index counts finished questions, and next raises it; lettersWrongs counts wrong taps in this
     * question and stops rising at 3.
     */
    private int index, lettersWrongs = 0;
    /**
     * Stays true until the fourth wrong tap, and its value when the word is completed decides the
     * score.
     */
    private boolean isRight = true;
    /**
     * Pool of decoy letters, the first letter of each word in items, used only to pad words
     * shorter than three letters.
     */
    private ArrayList<String> falseAnswer = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_practice_writing, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the InterstitialManager open flag when the question is created, so onStart reacts
        // only to a flag set after that.
        InterstitialManager.setOpen(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the flag is set as the fragment starts, it is cleared and this question is popped
        // and removed.
        if(InterstitialManager.open) {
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
            if (rights > getArguments().getInt("rights")) {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
                next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            }
            return;
        }

        // Reads the state sent by the previous question; the casts assume ArrayList<String> values
        // were stored under list and wrongs.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            items = (ArrayList<String>) bundle.getSerializable("list");
            rights = bundle.getInt("rights");
            index = bundle.getInt("index");
            wrongs = (ArrayList<String>) bundle.getSerializable("wrongs");
        }

        // Runs before setupOptions takes this question's word out of items, so the decoy pool also
        // holds that word's first letter.
        setupList();

        // The prompt language is read from the preferences file and key that are both named by
        // lang_cel, with PreferencesController.lang as the default; the trailing underscore turns
        // it into a resource-name prefix.
        langCell = getContext().getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE).getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // Views are looked up here rather than in onCreateView, so getView must already be set;
        // this block runs once per instance because answer is set below.
        next = getView().findViewById(R.id.cont);
        textAnswer = getView().findViewById(R.id.rightAnswer);
        progressBar = getView().findViewById(R.id.progress);

        // The bar counts right answers out of total, so wrong answers and retries leave it
        // unchanged.
        progressBar.setMax(total);
        progressBar.setProgress(rights);
        isRight = true;

        getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so that a double tap cannot raise index twice or commit two
                // transactions.
                next.setEnabled(false);
                releaseMediaPlayer();
                // index counts every finished question, wrong ones included; the next question
                // compares it with total to choose between a fresh word and a retry.
                index++;
                // The review ends only after total right answers. For example, after 12 questions
                // with 9 right, wrongs holds 3 words and the review goes on with retries.
                if (rights == total) {
                    finishReview();
                } else
                    nextTest();
            }
        });

        next.setVisibility(View.INVISIBLE);
        textAnswer.setVisibility(View.INVISIBLE);

        setupOptions();
        setupWord();
        setupActionButtons();
    }

    private void nextTest() {
        // nextInt(4) yields 0 to 3, one value for each question type, so a writing question may
        // follow another writing question.
        int random = new Random().nextInt(4);

        Fragment fragment = null;

        switch (random) {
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

        // Only list, wrongs, rights and index are handed on, and answer is left out, so the new
        // fragment draws its own word; items and wrongs already reflect this question's draw and
        // result.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", items);
        bundle.putSerializable("wrongs", wrongs);
        bundle.putInt("rights", rights);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Swaps the content of fragment_main without addToBackStack.
        fragmentTransaction.replace(R.id.fragment_main, fragment);
        fragmentTransaction.commit();
    }

    private void setupActionButtons() {

        // The expected spelling is the string resource named by langSelected plus the word key, so
        // the key must exist in the answer language for getString to resolve it.
        rightAnwser = getString(getResources().getIdentifier(langSelected + answer, "string", getContext().getPackageName()));

        wordToCompleteTxt = getView().findViewById(R.id.wordToComplete);

        // The layout holds cards button1 to button14 with text views txt1 to txt14, looked up by
        // name; all cards are hidden first so that only the ones dealt below show.
        for (int i = 1; i <= 14; i++) {
            int opIdent = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
            MaterialCardView b = getView().findViewById(opIdent);
            b.setVisibility(View.GONE);
        }

        // For words of up to 14 letters, each letter gets its own card and every position starts
        // blank.
        if (rightAnwser.length() <= 14) {
            StringBuilder builder = new StringBuilder();
            String[] wordToBeCompleted = new String[rightAnwser.length()];
            for (int i = 0; i < rightAnwser.length(); i++) {
                wordToBeCompleted[i] = "_";
                // A four-letter word therefore shows as "_ _ _ _ " with a trailing space.
                builder.append(wordToBeCompleted[i] + " ");
            }
            wordToCompleteTxt.setText(builder.toString());
            ArrayList<String> letters = new ArrayList<String>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                letters.add(Character.toString(rightAnwser.charAt(i)));
            }
            ArrayList<String> currentWord = new ArrayList<>();
            // Each card takes a random remaining letter, which shuffles the word across cards 1 to
            // length; a repeated letter gives several cards with the same text.
            for (int i = 1; i <= rightAnwser.length(); i++) {
                int random = new Random().nextInt(letters.size());
                int opIdent = getResources().getIdentifier("txt" + i, "id", getContext().getPackageName());
                int buttonIdent = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
                MaterialCardView b = getView().findViewById(buttonIdent);
                TextView button = getView().findViewById(opIdent);
                button.setText(letters.remove(random));
                b.setEnabled(true);
                b.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap is right when its letter matches the letter at the next unfilled
                        // position, case ignored, so letters go in left to right and any card
                        // carrying a repeated letter will do.
                        if (Character.toUpperCase(rightAnwser.charAt(currentWord.size())) == Character.toUpperCase(button.getText().toString().charAt(0))) {
                            b.setEnabled(false);
                            b.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());
                            // currentWord.size() - 1 is the position just filled, because
                            // positions are filled in order.
                            wordToBeCompleted[currentWord.size() - 1] = button.getText().toString();
                            // The display is rebuilt each time, with blanks as "_ " and placed
                            // letters without a space; the first character is then upper-cased and
                            // the rest lower-cased, so casa after tapping c and a reads "Ca_ _ ".
                            builder.delete(0, builder.length());
                            for (int i = 0; i < wordToBeCompleted.length; i++) {
                                if (wordToBeCompleted[i].equals("_"))
                                    builder.append(wordToBeCompleted[i] + " ");
                                else
                                    builder.append(wordToBeCompleted[i]);
                            }
                            String stringOutput = builder.substring(0, 1).toUpperCase() + builder.substring(1).toLowerCase();
                            wordToCompleteTxt.setText(stringOutput);
                            // Placing the last letter scores the question, and isRight at that
                            // moment decides the result.
                            if (currentWord.size() == rightAnwser.length()) {
                                setupOptionsColor();
                            }
                        } else {
                            // The first three wrong taps only play the wrong sound. The fourth and
                            // every later wrong tap marks the question wrong and shows the answer
                            // in red, and the word must still be completed before next appears.
                            if (lettersWrongs < 3) {
                                lettersWrongs++;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                // The previous player is released first so that only one sound
                                // plays at a time.
                                releaseMediaPlayer();
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    // The completion listener releases this player when the sound
                                    // ends.
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                            } else {
                                isRight = false;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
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

            // Short words get extra decoy letters so that at least three buttons are shown
            if (rightAnwser.length() <= 3) {
                ArrayList<String> replaceFails = new ArrayList<>();
                // Decoy cards run from length + 1 to 3: a one-letter word gets cards 2 and 3, and
                // a two-letter word gets card 3. Each draw removes its letter from falseAnswer,
                // and nextInt needs the pool not to be empty.
                for (int i = rightAnwser.length() + 1; i <= 3; i++) {
                    int random = new Random().nextInt(falseAnswer.size());
                    int opIdent = getResources().getIdentifier("txt" + i, "id", getContext().getPackageName());
                    int buttonIdent = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
                    MaterialCardView b = getView().findViewById(buttonIdent);
                    TextView button = getView().findViewById(opIdent);
                    String remove = falseAnswer.remove(random);
                    button.setText(remove);
                    replaceFails.add(remove);
                    b.setEnabled(true);
                    b.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Decoys use the same check as the real letters, so a decoy equal to
                            // the next needed letter, case ignored, is accepted as that letter.
                            if (Character.toUpperCase(rightAnwser.charAt(currentWord.size())) == Character.toUpperCase(button.getText().toString().charAt(0))) {
                                b.setEnabled(false);
                                b.setVisibility(View.INVISIBLE);
                                currentWord.add(button.getText().toString());
                                wordToBeCompleted[currentWord.size() - 1] = button.getText().toString();
                                builder.delete(0, builder.length());
                                for (int i = 0; i < wordToBeCompleted.length; i++) {
                                    if (wordToBeCompleted[i].equals("_"))
                                        builder.append(wordToBeCompleted[i] + " ");
                                    else
                                        builder.append(wordToBeCompleted[i]);
                                }
                                String stringOutput = builder.substring(0, 1).toUpperCase() + builder.substring(1).toLowerCase();
                                wordToCompleteTxt.setText(stringOutput);
                                if (currentWord.size() == rightAnwser.length()) {
                                    setupOptionsColor();
                                }
                            } else {
                                if (lettersWrongs < 3) {
                                    lettersWrongs++;
                                    int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                    releaseMediaPlayer();
                                    mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                    if (mMediaPlayer != null) {
                                        mMediaPlayer.start();
                                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                    }
                                } else {
                                    isRight = false;
                                    int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                    releaseMediaPlayer();
                                    textAnswer.setVisibility(View.VISIBLE);
                                    mMediaPlayer = MediaPlayer.create(getContext(), wrong);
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
                // The drawn decoys go back into the pool once dealing is done.
                for (String removed : replaceFails) {
                    falseAnswer.add(removed);
                }
            }
        } else {
            // Words longer than 14 letters: some letters are shown already, the other 14 are buttons
            int remove = rightAnwser.length() - 14;
            // remove is the number of letters shown from the start; for a 17-letter word it is 3,
            // which leaves 14 letters for the cards.
            ArrayList<Integer> positionsRemove = new ArrayList<>();
            Random r = new Random();
            // This local index list shadows the field index and holds the candidate positions, so
            // each random draw picks a different position.
            ArrayList<Integer> index = new ArrayList<>();
            for (int i = 0; i < rightAnwser.length(); i++) {
                index.add(i);
            }
            for (int i = 0; i < remove; i++) {
                int random = r.nextInt(index.size());
                positionsRemove.add(index.get(random));
                index.remove(random);
            }
            // The 14 letters left for the cards keep their order in the word, and taps must follow
            // that order.
            String rightAnswerWithoutShowing = "";
            for (int i = 0; i < rightAnwser.length(); i++) {
                if (!positionsRemove.contains(i)) {
                    rightAnswerWithoutShowing += rightAnwser.charAt(i);
                }
            }
            // positionsRemove marks the letters already shown, so the display starts with those
            // letters in place and a blank at every other position.
            String[] wordToBeCompleted = new String[rightAnwser.length()];
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rightAnwser.length(); i++) {
                if (!positionsRemove.contains(i)) {
                    wordToBeCompleted[i] = "_";
                    builder.append(wordToBeCompleted[i] + " ");
                } else {
                    wordToBeCompleted[i] = Character.toString(rightAnwser.charAt(i));
                    builder.append(wordToBeCompleted[i]);
                }
            }
            wordToCompleteTxt.setText(builder.toString());
            ArrayList<String> letters = new ArrayList<String>();
            for (int i = 0; i < rightAnswerWithoutShowing.length(); i++) {
                letters.add(Character.toString(rightAnswerWithoutShowing.charAt(i)));
            }
            final String finalRightAnswerWithoutShowing = rightAnswerWithoutShowing;
            final ArrayList<String> currentWord = new ArrayList<>();
            // This branch always fills all 14 buttons because letters holds exactly length minus
            // (length minus 14) letters.
            for (int i = 1; i <= 14; i++) {
                int r2 = r.nextInt(letters.size());
                int opIdent = getResources().getIdentifier("txt" + i, "id", getContext().getPackageName());
                TextView button = getView().findViewById(opIdent);
                button.setText(letters.remove(r2));
                int buttonIdent = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
                MaterialCardView b = getView().findViewById(buttonIdent);
                b.setEnabled(true);
                b.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Character charButt = Character.toUpperCase(button.getText().toString().charAt(0));
                        // Order is checked against the card letters only, since currentWord.size()
                        // indexes finalRightAnswerWithoutShowing and so skips the letters already
                        // shown.
                        if (Character.toUpperCase(finalRightAnswerWithoutShowing.charAt(currentWord.size())) == Character.toUpperCase(charButt)) {
                            b.setEnabled(false);
                            b.setVisibility(View.INVISIBLE);
                            currentWord.add(button.getText().toString());
                            // Blanks fill in order, so the first still-blank position that is not
                            // already shown and holds the tapped letter is the next blank; this
                            // local index also shadows the field.
                            int index = 0;
                            for (int i = 0; i < wordToBeCompleted.length; i++) {
                                if (positionsRemove.contains(i)) continue;
                                if (Character.toUpperCase(rightAnwser.charAt(i)) == Character.toUpperCase(charButt)) {
                                    if (wordToBeCompleted[i].equals("_")) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            wordToBeCompleted[index] = button.getText().toString();
                            builder.delete(0, builder.length());
                            for (int i = 0; i < wordToBeCompleted.length; i++) {
                                if (wordToBeCompleted[i].equals("_"))
                                    builder.append(wordToBeCompleted[i] + " ");
                                else
                                    builder.append(wordToBeCompleted[i]);
                            }
                            String stringOutput = builder.substring(0, 1).toUpperCase() + builder.substring(1).toLowerCase();
                            wordToCompleteTxt.setText(stringOutput);
                            // The question is complete once all 14 card letters are placed; the
                            // letters shown from the start never count.
                            if (currentWord.size() == finalRightAnswerWithoutShowing.length()) {
                                setupOptionsColor();
                            }
                        } else {
                            // Wrong taps follow the same three-strike rule as for shorter words.
                            if (lettersWrongs < 3) {
                                lettersWrongs++;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                                }
                            } else {
                                isRight = false;
                                int wrong = getResources().getIdentifier("wrong", "raw", getContext().getPackageName());
                                releaseMediaPlayer();
                                textAnswer.setVisibility(View.VISIBLE);
                                mMediaPlayer = MediaPlayer.create(getContext(), wrong);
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

    private void setupOptionsColor() {
        // Hiding every card, with its letter inside, ends letter input once the word is complete.
        for (int i = 1; i <= 14; i++) {
            int buttonIdent = getResources().getIdentifier("button" + i, "id", getContext().getPackageName());
            MaterialCardView b = getView().findViewById(buttonIdent);
            b.setOnClickListener(null);
            b.setVisibility(View.INVISIBLE);
        }

        // A right result raises rights, then plays the word's own sound followed by the right
        // sound before next appears; when there is no word sound, next shows at once.
        if (isRight) {
            rights++;
            textAnswer.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            next.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            textAnswer.setText(getString(R.string.right_answer) + " " + rightAnwser);
            releaseMediaPlayer();
            textAnswer.setVisibility(View.VISIBLE);
            // The sound is named from PreferencesController.lang and the word key; getIdentifier
            // returns 0 when no such sound exists, and then no player is made.
            int soundId = getResources().getIdentifier(PreferencesController.lang + "_" + answer, "raw", getContext().getPackageName());
            mMediaPlayer = soundId == 0 ? null : MediaPlayer.create(getContext(), soundId);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(mCompletionListenerRight);
            } else {
                next.setEnabled(true);
                next.setVisibility(View.VISIBLE);
            }
            textAnswer.setVisibility(View.VISIBLE);
        } else {
            // A wrong result adds the word key to the end of wrongs for a retry after the fresh
            // draws, and next turns red and shows at once.
            wrongs.add(answer);
            next.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            next.setEnabled(true);
            next.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(rights);
    }

    private void setupList() {
        // Each word's first letter in the answer language joins falseAnswer, so every answer
        // string must be non-empty for charAt(0).
        for (String word : items) {
            int id = getResources().getIdentifier(langSelected + word, "string", getContext().getPackageName());
            String stringRight = getString(id);
            falseAnswer.add(Character.toString(stringRight.charAt(0)));
        }
    }

    private void setupOptions() {
        int random = -1;

        // The first total rounds draw a random word from items and remove it so it is not
        // repeated. Later rounds take back failed words in first-in order, which needs wrongs to
        // be non-empty.
        // A question re-created from saved state asks again the word it had drawn, which has
        // already left items or wrongs.
        if (getArguments().getString("answer") != null) {
            answer = getArguments().getString("answer");
        } else if (index >= total) {
            answer = wrongs.remove(0);
        } else {
            random = new Random().nextInt(items.size());
            answer = items.remove(random);
        }
        getArguments().putString("answer", answer);
    }

    private void setupWord() {
        // The prompt is the same word key in the langCell language, so the learner reads it in one
        // language and spells it in the other.
        int id = getResources().getIdentifier(langCell + answer, "string", getContext().getPackageName());
        ((TextView) getView().findViewById(R.id.word)).setText(getString(id));
    }

    private void finishReview() {
        // Opens the finish screen with a slide transition; the Intent carries no extras.
        Intent i = new Intent(getActivity(), FinishReviewActivity.class);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Releases the player when a feedback sound ends, so the shared field is null again between
     * sounds.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    releaseMediaPlayer();
                }
            };

    /**
     * Runs after the word's own sound: it releases that player, plays the right sound and only
     * then reveals next.
     */
    private MediaPlayer.OnCompletionListener mCompletionListenerRight =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    releaseMediaPlayer();
                    int right = getResources().getIdentifier("right", "raw", getContext().getPackageName());
                    mMediaPlayer = MediaPlayer.create(getContext(), right);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                        next.setEnabled(true);
                        next.setVisibility(View.VISIBLE);
                    }
                }
            };

    /**
     * Restarts the current player when audio focus is regained and releases it on a lasting loss;
     * other focus changes are ignored.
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

    /**
     * Does nothing when there is no player. Setting the field to null lets later null checks and
     * the second call from onStop skip, and audio focus for mOnAudioFocusChangeListener is
     * abandoned here too.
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
        // When the fragment is stopped, release the media player resources because we won't
        // be playing any more sounds.
        releaseMediaPlayer();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Releasing on pause stops a word sound before mCompletionListenerRight can run, which is
        // why onResume may have to reveal next itself.
        releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
