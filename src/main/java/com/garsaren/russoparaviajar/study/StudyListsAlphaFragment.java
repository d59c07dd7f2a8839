/*
 * Shows the alphabet study screen: it takes a title resource id from the fragment arguments, lays
 * the alphabet items out two per row in a RecyclerView backed by MyRecyclerViewListAlphaAdapter,
 * and wires a practice card and a close button. Views are looked up in onActivityCreated, which
 * runs after onCreateView has inflated the layout, so getView() returns it there. Each onResume
 * refreshes the star counter from FeedReaderStarsContract. onPause and onStop both release the
 * adapter's media player.
 */
package com.garsaren.russoparaviajar.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.help.MyRecyclerViewListAlphaAdapter;
import com.garsaren.russoparaviajar.model.Lists;
import com.garsaren.russoparaviajar.practice.PracticeChoiceAlphaFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class StudyListsAlphaFragment extends Fragment implements IOnBackPressed, MyRecyclerViewListAlphaAdapter.ItemClickListener {
    /**
     * Both ids are filled from the arguments bundle and stay 0 when no arguments were set; titleId
     * is passed to getString as a string resource id.
     */
    private int titleId, imageId;
    private RecyclerView recyclerView;
    private MyRecyclerViewListAlphaAdapter adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_main_study_list_alpha, container, false);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleId = bundle.getInt("titleId");
            this.imageId = bundle.getInt("imageId");

        }

        ((TextView) getView().findViewById(R.id.title)).setText(getString(titleId));

        recyclerView = getView().findViewById(R.id.list);
        // The alphabet data is the first entry of Lists.getAlpha().
        List<String> listParts = Lists.getAlpha().get(0).getItems();
        // Group the items in pairs, one pair per row
        List<String[]> list = new ArrayList<>();
        // Each pass consumes two items, so 5 items a, b, c, d, e give rows [a, b], [c, d], [e,
        // null]. With an odd count the last row's second slot stays null, and the adapter receives
        // it that way.
        for (int i = 0; i < listParts.size(); i++) {
            String[] parts = new String[2];
            parts[0] = listParts.get(i);
            if (i + 1 < listParts.size()) {
                parts[1] = listParts.get(i + 1);
            }

            list.add(parts);
            // This second increment, together with the loop's own i++, advances two items per row,
            // so item i+1 is not used again as the start of the next row.
            i++;
        }

        recyclerView = getView().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyRecyclerViewListAlphaAdapter(getContext(), list);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        // Tapping the practice card opens the alphabet practice screen on top of this one.
        MaterialCardView practice = getView().findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupPracticeIntent();
            }
        });

        setupBack();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);

    }

    private void setupBack() {
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the activity's back handling, so it behaves the same as the
                // system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        optionsMenu();
    }

    private void setupPracticeIntent() {
        Fragment fragment = new PracticeChoiceAlphaFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty: the alphabet practice screen gets no title or image ids
        // from here.
        fragment.setArguments(bundle);
        // add rather than replace keeps this fragment in the container beneath the practice
        // screen. With the back-stack entry, Back pops the transaction and returns here.
        transaction.add(R.id.fragment_main, fragment);
        transaction.addToBackStack("practice");
        transaction.commit();
    }

    @Override
    public void onPause() {
        // Releasing on pause lets the player go as soon as the screen loses focus. onStop makes
        // the same call again.
        adapter.releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public void onStop() {
        adapter.releaseMediaPlayer();
        super.onStop();
    }

    /**
     * Runs on every onResume, so a star total changed on another screen shows up when the user
     * returns here.
     */
    public void optionsMenu() {
        FeedReaderStarsContract stars = new FeedReaderStarsContract(getContext());
        int amount = stars.getAllStarts();
        // A negative total from the database is shown as 0.
        if (amount < 0) amount = 0;
        ((TextView) getView().findViewById(R.id.startMenu)).setText(amount + "");
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
