/*
 * Shows alphabet letters two to a row, with one on row 16, and plays a letter's audio clip when
 * its card is tapped. A tap releases any current player, asks for transient audio focus, finds the
 * letter's index in the first alphabet list, builds a raw resource name from the saved language
 * and that index, and starts a MediaPlayer. While the clip plays, a background thread fills the
 * tapped card's progress bar. Completion, loss of focus or the next tap call releaseMediaPlayer,
 * which frees the player, gives up focus and brings back the card icons.
 */
package com.garsaren.russoparaviajar.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.model.Lists;

import java.util.List;

public class MyRecyclerViewListAlphaAdapter extends RecyclerView.Adapter<MyRecyclerViewListAlphaAdapter.ViewHolder> {

    /**
     * Each entry is one row: index 0 is the first card's letter and index 1 the second's, which is
     * read on every row except 16.
     */
    private List<String[]> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    /**
     * Progress bar and icon of the card being started; releaseMediaPlayer shows the icon again and
     * hides the bar.
     */
    private ProgressBar progressBarNormalC;
    private ImageView imageviewNormalC;
    /**
     * Progress bar and icon of the last card that played; the progress thread drives this bar, and
     * binding or a new tap hides it.
     */
    private ProgressBar progressBarNormalP;
    private ImageView imageviewNormalP;
    private String langSelected;
    /**
     * A letter's index in this list becomes the number at the end of its audio resource name.
     */
    private List<String> list;
    /**
     * The progress loop runs only while this is true; a tap sets it and releaseMediaPlayer clears
     * it.
     */
    private boolean isPlayingNomal = false;
    /**
     * The newest progress thread; an older thread stops looping once it sees it is no longer this
     * one.
     */
    private Thread threadNormal1;

    /**
     * When the clip ends, releasing the player restores the icon and gives up audio focus.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Regaining focus resumes the player if one still exists; full loss releases
                    // it; any other change, such as a transient loss, is not acted on here.
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        if(mMediaPlayer!=null)
                            mMediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        releaseMediaPlayer();
                    }
                }
            };

    public MyRecyclerViewListAlphaAdapter(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context=context;
        // Only the first alphabet list is used to number the audio clips.
        this.list = Lists.getAlpha().get(0).getItems();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The preferences file and the key have the same name; PreferencesController.lang is used
        // when no language was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesController.lang_selected, Context.MODE_PRIVATE);
        this.langSelected=sharedPreferences.getString(PreferencesController.lang_selected, PreferencesController.lang);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View type 1 uses the two-card layout; type 2, the last row, uses list_item_alpha_last.
        if(viewType==1)
            view = mInflater.inflate(R.layout.list_item_alpha, parent, false);
        else
            view = mInflater.inflate(R.layout.list_item_alpha_last, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 16 is the last row and uses its own layout with a single letter
        if(position!=16)
            return 1;
        else return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final String[] letters = mData.get(position);
        holder.text1.setText(letters[0]);
        // A recycled holder may be the one showing a progress bar, so the last playing cell is
        // reset to its icon when it is this holder's.
        if(progressBarNormalP!=null &&imageviewNormalP!=null && (progressBarNormalP==holder.progressBar1 || progressBarNormalP==holder.progressBar2)) {
            progressBarNormalP.setVisibility(ProgressBar.GONE);
            imageviewNormalP.setVisibility(ImageView.VISIBLE);
        }holder.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing first stops any clip still playing, so at most one player is held at a
                // time.
                releaseMediaPlayer();
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                String name=letters[0];
                int indexOf = list.indexOf(name);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // For example, a letter at index 5 of list resolves the raw resource named
                    // langSelected + "_alpha_5".
                    int resId=context.getResources().getIdentifier(langSelected+"_alpha_"+indexOf, "raw", context.getPackageName());
                    progressBarNormalC=holder.progressBar1;
                    imageviewNormalC=holder.image1;
                    // Hide the bar of the card that played before, so only one card shows
                    // progress.
                    if(progressBarNormalP!=null && imageviewNormalP!=null) {
                        progressBarNormalP.setVisibility(ProgressBar.GONE);
                        imageviewNormalP.setVisibility(ImageView.VISIBLE);
                    }
                    imageviewNormalC.setVisibility(ImageView.GONE);
                    progressBarNormalC.setProgress(0);
                    progressBarNormalC.setVisibility(ProgressBar.VISIBLE);

                    mMediaPlayer = MediaPlayer.create(context, resId);
                    // The flag is set before the thread starts so that the loop condition holds on
                    // its first check.
                    isPlayingNomal = true;
                    // progressBarNormalP must point at this card before progressNormalRun, because
                    // the thread sets max and progress on that field.
                    progressBarNormalP=holder.progressBar1;
                    imageviewNormalP=holder.image1;
                    progressNormalRun();
                    mMediaPlayer.start();
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });
        // Row 16 holds a single letter, so letters[1] and the second card are only used on other
        // rows.
        if(position!=16){
            holder.text2.setText(letters[1]);
            // The second card follows the same steps as the first, using progressBar2 and image2.
            holder.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releaseMediaPlayer();
                    int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                    String name=letters[1];
                    int indexOf = list.indexOf(name);

                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        int resId=context.getResources().getIdentifier(langSelected+"_alpha_"+indexOf, "raw", context.getPackageName());
                        progressBarNormalC=holder.progressBar2;
                        imageviewNormalC=holder.image2;
                        if(progressBarNormalP!=null && imageviewNormalP!=null) {
                            progressBarNormalP.setVisibility(ProgressBar.GONE);
                            imageviewNormalP.setVisibility(ImageView.VISIBLE);
                        }
                        imageviewNormalC.setVisibility(ImageView.GONE);
                        progressBarNormalC.setProgress(0);
                        progressBarNormalC.setVisibility(ProgressBar.VISIBLE);

                        mMediaPlayer = MediaPlayer.create(context, resId);
                        isPlayingNomal = true;
                        progressBarNormalP=holder.progressBar2;
                        imageviewNormalP=holder.image2;
                        progressNormalRun();
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One list entry per row, so the count is rows, not letters.
        return mData.size();
    }

    /**
     * Holds both cards' views for a row; binding only touches the second card when the row is not
     * 16.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout1;
        ImageView image1;
        TextView text1;
        ProgressBar progressBar1;
        LinearLayout layout2;
        ImageView image2;
        TextView text2;
        ProgressBar progressBar2;


        ViewHolder(View itemView) {
            super(itemView);
            layout1 = itemView.findViewById(R.id.card1);
            text1 = itemView.findViewById(R.id.txt1);
            image1 = itemView.findViewById(R.id.image1);
            progressBar1 = itemView.findViewById(R.id.progressBarNormal1);
            layout2 = itemView.findViewById(R.id.card2);
            text2 = itemView.findViewById(R.id.txt2);
            image2 = itemView.findViewById(R.id.image2);
            progressBar2 = itemView.findViewById(R.id.progressBarNormal2);
            // A click on the row as a whole goes to the optional listener; taps on a card are
            // handled by the card listeners set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Nothing happens when no listener was set; the position given is the adapter position
            // at the moment of the click.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop row-click callbacks.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Does nothing while no player exists, so repeated calls from completion, focus loss and taps
     * have no extra effect.
     */
    public void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            if(threadNormal1!=null) {
                // Clearing the flag ends the running progress loop on its next check.
                isPlayingNomal = false;
            }
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Focus is given up only when a player was held, matching the request made on each
            // tap.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            // Both the current and previous cards get their icons back and their bars hidden.
            if(imageviewNormalC!=null&&progressBarNormalC!=null) {
                imageviewNormalC.setVisibility(ImageView.VISIBLE);
                progressBarNormalC.setVisibility(ProgressBar.GONE);
            }
            if(imageviewNormalP!=null&&progressBarNormalP!=null) {
                imageviewNormalP.setVisibility(ImageView.VISIBLE);
                progressBarNormalP.setVisibility(ProgressBar.GONE);
            }
        }
    }

    /**
     * Starts a new thread that moves progressBarNormalP forward while the clip plays, and stores
     * it in threadNormal1 so any older thread stops.
     */
    private void progressNormalRun(){
        threadNormal1 = new Thread(new Runnable() {
            int progressStatus = 0;

            @Override
            public void run() {
                int duration;
                try {
                    // Duration is in milliseconds; if the call throws, 600 ms is used.
                    duration = mMediaPlayer.getDuration();
                } catch (Exception e) {
                    duration = 600;
                }
                // The maximum is 300 below the duration, so the bar fills early; for a 1200 ms
                // clip the max is 900 and the loop counts on to 1200, with the bar full from step
                // 900.
                progressBarNormalP.setMax(duration -300);
                // Each pass sleeps about 1 ms, so progressStatus roughly counts elapsed
                // milliseconds. The loop ends at the clip duration, or earlier once
                // releaseMediaPlayer clears isPlayingNomal or a newer clip starts its own thread.
                while (progressStatus < duration && isPlayingNomal && threadNormal1 == Thread.currentThread()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on and rechecks its
                        // conditions.
                        e.printStackTrace();
                    }
                    progressBarNormalP.setProgress(progressStatus);
                    progressStatus++;
                }
            }
        });
        // The thread runs on its own and does not block the click handler, which starts the player
        // right after.
        threadNormal1.start();
    }
}
