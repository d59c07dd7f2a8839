/*
 * Feeds an ExpandableListView with the SubCategory groups of one topic; each child is a word key
 * that is turned into three string resources by adding prefixes. The constructor reads the
 * translation prefix from shared preferences and the category and titleId from the arguments of
 * the fragment holding the list view. It then loads the learned keys once. Check box clicks write
 * to the database and to that in-memory list together, so redrawn rows stay in step with the
 * table. Tapping a row plays the key's raw sound, and at most one MediaPlayer of this adapter is
 * alive at a time.
 */
package com.garsaren.russoparaviajar.help;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderLearnContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.model.SubCategory;

import java.util.List;

/**
 * The groups of a topic and their words: the Russian word, its pronunciation and translation. A
 * tap plays the word; the check box marks it learned for the topic of the fragment holding the
 * list, whose title heads a group that has none.
 */
public class ExpandableListStudyAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SubCategory> list;
    /**
     * The stored language code plus "_"; for a stored code en it is "en_", which is put in front
     * of group titles and keys to find translation strings.
     */
    private String langCell;
    private String category;
    private int titleId;
    private FeedReaderLearnContract learn;
    /**
     * In-memory copy of the category's learned keys, read once in the constructor; getChildView
     * sets each check box from it, so it must change whenever the table does.
     */
    private List<String> learned;
    private MediaPlayer mMediaPlayer;

    /**
     * mode is the filter shown: "All", "Done" or "NotDone".
     */
    public ExpandableListStudyAdapter(Context context, List<SubCategory> list, ExpandableListView listView, String mode) {
        this.context = context;
        this.list = list;
        this.langCell = context.getSharedPreferences(PreferencesController.lang_cel, Context.MODE_PRIVATE)
                .getString(PreferencesController.lang_cel, PreferencesController.lang) + "_";
        // FragmentManager.findFragment throws IllegalStateException when no fragment owns the
        // view, so the list view must already sit inside a fragment's view hierarchy.
        Bundle arguments = FragmentManager.findFragment(listView).getArguments();
        this.category = arguments.getString("category");
        this.titleId = arguments.getInt("titleId");
        this.learn = new FeedReaderLearnContract(context);
        this.learned = learn.getAll(category);
    }

    /**
     * Looks a string resource up by name at run time; getIdentifier returns 0 for an unknown name,
     * and getString(0) then throws Resources.NotFoundException, so every key needs all of its
     * strings.
     */
    private String getText(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group_study, parent, false);
        }
        String title = list.get(groupPosition).getTitle();
        ((TextView) convertView.findViewById(R.id.title)).setText(title.isEmpty() ? context.getString(titleId) : getText(langCell + title));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_study, parent, false);
        }
        // For key k the row shows the strings ru_k and ru_words_k, plus the langCell-prefixed k.
        final String key = (String) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.word)).setText(getText("ru_" + key));
        ((TextView) convertView.findViewById(R.id.pronunciation)).setText(getText("ru_words_" + key));
        ((TextView) convertView.findViewById(R.id.translation)).setText(getText(langCell + key));
        CheckBox check = convertView.findViewById(R.id.learned);
        // Clearing any change listener before setChecked keeps it from firing while a recycled row
        // takes this key's state; the click listener below fires only on user taps.
        check.setOnCheckedChangeListener(null);
        check.setChecked(learned.contains(key));
        // By the time onClick runs, the box has already toggled, so isChecked is the new state;
        // the table and the learned list are changed together.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    learn.insert(category, key);
                    learned.add(key);
                } else {
                    learn.delete(category, key);
                    learned.remove(key);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releasing the previous player first stops a sound that is still playing, so taps
                // never overlap.
                releaseMediaPlayer();
                // MediaPlayer.create returns null when it cannot prepare the sound, and in that
                // case nothing plays.
                mMediaPlayer = MediaPlayer.create(context, context.getResources().getIdentifier("ru_" + key, "raw", context.getPackageName()));
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The field is set to null, so a second call does nothing and the next tap creates a fresh
     * player.
     */
    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
