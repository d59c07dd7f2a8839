/*
 * Shows a wait screen before an interstitial: one of four tips picked at random, and a progress
 * bar that a background thread steps from 0 to 5, one step every 180 ms. The isPlaying flag,
 * cleared in onDestroy, stops the loop early.
 */
package com.garsaren.russoparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FinishTestLoadInterstitialFragment extends Fragment {
    ProgressBar progressBar;
    private View view;

    /**
     * Cleared in onDestroy so the worker loop exits on its next check.
     */
    private boolean isPlaying = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_finish_test_load, container, false);
        progressBar = view.findViewById(R.id.progressLoad);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPlaying = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // toolTips and tips must hold the same number of entries, because the index drawn from
        // tips.size() is used on toolTips.
        int[] toolTips = new int[]{R.string.ads1, R.string.ads2, R.string.ads3, R.string.ads4};

        final List<Integer> tips = new ArrayList<>();
        tips.add(R.string.ads1);
        tips.add(R.string.ads2);
        tips.add(R.string.ads3);
        tips.add(R.string.ads4);

        Random rand_int1 = new Random();
        // nextInt(4) gives 0 to 3, a valid index into toolTips.
        int tipIndex = rand_int1.nextInt(tips.size());

        TextView textView = view.findViewById(R.id.txt_ad);
        textView.setText(toolTips[tipIndex]);

        Thread th = new Thread(new Runnable() {
            int progressStatus = 0;

            public void run() {
                progressBar.setMax(5);
                progressBar.setProgress(0);
                // progressStatus runs 0 through 5: six passes of 180 ms, about 1080 ms, with the
                // last pass setting the bar full at 5.
                while (progressStatus <= 5 && isPlaying) { //FLAG NECESSARIO PARA FECHAR A THREAD
                    // Try to sleep the thread for 180 milliseconds
                    try {
                        Thread.sleep(180);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged, and the loop goes on to the next
                        // step.
                        e.printStackTrace();
                    }
                    // Update the progress bar
                    progressBar.setProgress(progressStatus);
                    progressStatus++;
                }
            }
        });
        // Each onStart starts a new thread whose runnable begins again at progressStatus 0.
        th.start();
    }
}
