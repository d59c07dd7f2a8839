/*
 * Shows one study category as an expandable list of sub-categories, with three check boxes that
 * act as a single-choice filter: all items, learned items only, or unlearned items only. The
 * arguments supply the title id, image id, category key and the full SubCategory list. A filter
 * click clones that list, narrows each group's items against the learned items that
 * FeedReaderLearnContract stores for the category, and builds a new ExpandableListStudyAdapter in
 * the matching mode. When a filter leaves no items, a message view is shown instead of the list.
 * The star counter is refreshed on each resume, and the adapter's media player is released on
 * pause and stop.
 */
package com.garsaren.russoparaviajar.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.help.ExpandableListStudyAdapter;
import com.garsaren.russoparaviajar.help.IOnBackPressed;
import com.garsaren.russoparaviajar.model.SubCategory;
import com.garsaren.russoparaviajar.practice.PracticeChoiceFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class StudyListsFragment extends Fragment implements IOnBackPressed {
    private int titleId, imageId;
    private String category;
    /**
     * The unfiltered list from the arguments. Filters work on clones of its entries, so switching
     * back to All can show it again.
     */
    private List<SubCategory> OriginalsubCategories;
    private ExpandableListStudyAdapter expandableListAdapter;
    private ExpandableListView expandableListView;
    /**
     * Index of the group that is open now, or -1 before any group has been expanded.
     */
    private int lastExpandedPosition = -1;
    /**
     * Exactly one of these is checked after any click handler runs; the checked one gets
     * accent-coloured text and the others white.
     */
    private CheckBox all, done, notDone;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_main_study_list, container, false);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleId = bundle.getInt("titleId");
            this.imageId = bundle.getInt("imageId");
            this.category = bundle.getString("category");
            // The serialized list from the arguments is cast to a SubCategory list without any
            // check.
            this.OriginalsubCategories = (List) bundle.getSerializable("list");

        }

        ((TextView) getView().findViewById(R.id.title)).setText(getString(titleId));

        expandableListView = getView().findViewById(R.id.list);

        MaterialCardView practice = getView().findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupPracticeIntent();
            }
        });
        // The first adapter shows every item in "All" mode; setupCheckBox must run after this so
        // the filters have a list to replace.
        setupAdapter(OriginalsubCategories, "All");
        setupCheckBox();

        setupBack();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // This callback runs after onActivityCreated, so the check boxes are already bound here.
        // Only their checked state is reset to All; the adapter is left as it is.
        all.setChecked(true);
        done.setChecked(false);
        notDone.setChecked(false);

    }

    private void setupBack() {
        LinearLayout close = getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    private void setupAdapter(List<SubCategory> list, String mode) {
        // prepare the list of data
        expandableListAdapter = new ExpandableListStudyAdapter(getContext(), list, expandableListView, mode);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: if group 1 is open and group 3 is expanded, group 1
                // collapses and 3 becomes the stored position.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
    }

    private void setupCheckBox() {
        all = getView().findViewById(R.id.all);
        done = getView().findViewById(R.id.done);
        notDone = getView().findViewById(R.id.notDone);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllChecked();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    all.setChecked(false);
                    all.setTextColor(getResources().getColor(R.color.colorWhite));
                    notDone.setChecked(false);
                    notDone.setTextColor(getResources().getColor(R.color.colorWhite));
                    ArrayList<SubCategory> copy = new ArrayList<>(OriginalsubCategories);
                    // false selects learned items. Example: groups [a, b] and [c] with b learned
                    // give [b] and [], count 1, so the list is shown with the second group empty.
                    List<SubCategory> filtered = configList(false, copy);
                    if (filtered.isEmpty()) {
                        getView().findViewById(R.id.list).setVisibility(View.GONE);
                        getView().findViewById(R.id.finish_list).setVisibility(View.GONE);
                        // An empty result under the Done filter shows the empty_list view, since
                        // nothing has been learned yet.
                        getView().findViewById(R.id.empty_list).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.list).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.empty_list).setVisibility(View.GONE);
                        getView().findViewById(R.id.finish_list).setVisibility(View.GONE);
                        setupAdapter(filtered, "Done");
                        expandableListAdapter.notifyDataSetChanged();
                    }
                    done.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    // Unchecking the active filter returns to the full list instead of leaving no
                    // box checked.
                    setAllChecked();
                }
            }
        });
        notDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    done.setChecked(false);
                    done.setTextColor(getResources().getColor(R.color.colorWhite));
                    all.setChecked(false);
                    all.setTextColor(getResources().getColor(R.color.colorWhite));
                    ArrayList<SubCategory> copy = new ArrayList<>(OriginalsubCategories);
                    // true selects unlearned items. With the same groups and b learned, this gives
                    // [a] and [c].
                    List<SubCategory> filtered = configList(true, copy);

                    if (filtered.isEmpty()) {
                        getView().findViewById(R.id.list).setVisibility(View.GONE);
                        getView().findViewById(R.id.empty_list).setVisibility(View.GONE);
                        // An empty result under Not done shows the finish_list view instead, since
                        // every item has been learned.
                        getView().findViewById(R.id.finish_list).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.list).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.empty_list).setVisibility(View.GONE);
                        getView().findViewById(R.id.finish_list).setVisibility(View.GONE);
                        setupAdapter(filtered, "NotDone");
                        expandableListAdapter.notifyDataSetChanged();
                    }
                    notDone.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    setAllChecked();
                }

            }
        });

    }

    private void setAllChecked() {
        done.setChecked(false);
        done.setTextColor(getResources().getColor(R.color.colorWhite));
        notDone.setChecked(false);
        notDone.setTextColor(getResources().getColor(R.color.colorWhite));
        setupAdapter(OriginalsubCategories, "All");
        expandableListAdapter.notifyDataSetChanged();
        all.setChecked(true);
        all.setTextColor(getResources().getColor(R.color.colorAccent));
        getView().findViewById(R.id.list).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.empty_list).setVisibility(View.GONE);
        getView().findViewById(R.id.finish_list).setVisibility(View.GONE);
    }

    /**
     * Gets the learned items for the category, clones every sub-category, and then replaces each
     * clone's items with the learned subset (inverse false) or the unlearned rest (inverse true).
     * setItems acts only on the clones, so the original list's entries keep their items. A
     * sub-category whose clone throws is left out. Groups with null or empty items are kept
     * unchanged. The result is an empty list unless at least one item survives the filter across
     * all groups.
     */
    private List<SubCategory> configList(boolean inverse, ArrayList<SubCategory> subCategories) {
        int count = 0;

        List<SubCategory> finalList = new ArrayList<>();

        FeedReaderLearnContract learn = new FeedReaderLearnContract(getContext());
        List<String> itemsLearned = learn.getAll(category);
        for (SubCategory p : subCategories) {
            try {
                finalList.add((SubCategory) p.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        for (SubCategory subCategory : finalList) {
            if (subCategory.getItems() != null && subCategory.getItems().size() > 0) {
                List<String> newList;
                if (inverse) {
                    newList = difference(itemsLearned, subCategory.getItems());
                } else {
                    newList = intersection(itemsLearned, subCategory.getItems());
                }
                // count adds up the surviving items over all groups, and it alone decides whether
                // the caller sees the list or a message view.
                count += newList.size();
                subCategory.setItems(newList);
            }

        }
        if (count > 0) {
            return finalList;
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        optionsMenu();
    }

    private void setupPracticeIntent() {
        Fragment fragment = new PracticeChoiceFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", imageId);
        bundle.putInt("titleId", titleId);
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_main, fragment);
        transaction.addToBackStack("practice");
        transaction.commit();
    }

    @Override
    public void onPause() {
        expandableListAdapter.releaseMediaPlayer();
        super.onPause();
    }

    @Override
    public void onStop() {
        expandableListAdapter.releaseMediaPlayer();
        super.onStop();
    }

    /* Items of list1 that also appear in list2 */
    public ArrayList<String> intersection(List<String> list1, List<String> list2) {
        ArrayList<String> list = new ArrayList<String>();

        for (String t : list1) {
            if (list2.contains(t)) {
                list.add(t);
            }
        }

        return list;
    }

    /* Items of list2, with one occurrence of each list1 item removed */
    public ArrayList<String> difference(List<String> list1, List<String> list2) {
        // Example: list2 [a, b, a] and list1 [a] give [b, a]; remove(Object) takes out only the
        // first match for each list1 entry.
        ArrayList<String> listTot = new ArrayList<String>(list2);

        for (String t : list1) {
            if (listTot.contains(t)) {
                listTot.remove(t);
            }
        }

        return listTot;
    }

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
}
