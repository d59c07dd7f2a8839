/*
 * Binds the home menu: one RecyclerView row per ItemMenu with two topic cards, or a single rate
 * card when the item's first text id is 0. Each card's index is position * 2 plus its column.
 * Cards at or past firstLocked, read from StarsController when the adapter is built, are dimmed,
 * show the stars still missing and open nothing. Open cards show their stars against the total and
 * add a study fragment over R.id.fragment_main. Every card tap also reports the row to an optional
 * ItemClickListener.
 */
package com.garsaren.russoparaviajar.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.bd.FeedReaderStarsContract;
import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.garsaren.russoparaviajar.controller.StarsController;
import com.garsaren.russoparaviajar.model.ItemMenu;
import com.garsaren.russoparaviajar.study.StudyListsAlphaFragment;
import com.garsaren.russoparaviajar.study.StudyListsFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Rows of two topics with icon, title and stars. Topic i (row * 2 + column) is locked from
 * StarsController.layoutController on and shows the stars it needs. A row with only idImage1 is
 * the rate row.
 */
public class MyRecyclerViewMenuAdapter extends RecyclerView.Adapter<MyRecyclerViewMenuAdapter.ViewHolder> {

    private List<ItemMenu> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * One stars contract serves every row for the earned-star count of each open card.
     */
    private FeedReaderStarsContract stars;
    /**
     * Read only in the constructor, so a newly unlocked topic is drawn open only by a newly built
     * adapter.
     */
    private int firstLocked;

    public MyRecyclerViewMenuAdapter(Context context, List<ItemMenu> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.stars = new FeedReaderStarsContract(context);
        this.firstLocked = StarsController.layoutController(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the two-card layout and any other type the rate layout;
        // getItemViewType returns only 1 or 2.
        return new ViewHolder(mInflater.inflate(viewType == 1 ? R.layout.list_item_menu : R.layout.list_item_menu_rate, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A text id of 0 marks the rate row, since 0 is never a valid resource id.
        return mData.get(position).getIdText1() != 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemMenu item = mData.get(position);
        // The rate row binds only card1 and image1 and returns before any topic binding.
        if (getItemViewType(position) == 2) {
            holder.image1.setImageResource(item.getIdImage1());
            holder.card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rate(view);
                }
            });
            return;
        }
        // Row 3 gives index 6 to its left card and 7 to its right one; each is compared with
        // firstLocked.
        bindTopic(holder.card1, holder.image1, holder.text1, holder.stars1, position * 2,
                item.getIdText1(), item.getIdImage1(), item.getCategory1(), item.getList1());
        bindTopic(holder.card2, holder.image2, holder.text2, holder.stars2, position * 2 + 1,
                item.getIdText2(), item.getIdImage2(), item.getCategory2(), item.getList2());
    }

    private void bindTopic(LinearLayout card, ImageView image, TextView text, TextView starsText, final int index,
                           final int idText, final int idImage, final String category, final List list) {
        image.setImageResource(idImage);
        text.setText(idText);
        // With firstLocked 5, indices 0 to 4 are open and 5 onward are locked; locked cards are
        // drawn at 40% opacity.
        final boolean locked = index >= firstLocked;
        card.setAlpha(locked ? 0.4f : 1f);
        if (locked) {
            // stars_needed is formatted with the count that StarsController.howManyStarsMissing
            // gives for this index.
            starsText.setText(context.getString(R.string.stars_needed, StarsController.howManyStarsMissing(index)));
        } else {
            // The alphabet topic, told apart by its title id menu_alpha, is scored against
            // totalStarsAlpha; every other topic is scored against totalStars.
            int total = idText == R.string.menu_alpha ? FeedReaderStarsContract.totalStarsAlpha : FeedReaderStarsContract.totalStars;
            starsText.setText(context.getString(R.string.stars_of, stars.getAllStartsByCategory(idText), total));
        }
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked card opens nothing, but the tap still reaches the listener below.
                if (!locked) {
                    openTopic(idText, idImage, category, list);
                }
                // index / 2 is the row's adapter position, so both cards of a row report the same
                // position.
                if (mClickListener != null) mClickListener.onItemClick(view, index / 2);
            }
        });
    }

    private void openTopic(int idText, int idImage, String category, List list) {
        // An empty category picks the alphabet screen and any other value the topic list screen; a
        // null category would make isEmpty throw.
        Fragment fragment = category.isEmpty() ? new StudyListsAlphaFragment() : new StudyListsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleId", idText);
        bundle.putInt("imageId", idImage);
        bundle.putString("category", category);
        // The cast throws ClassCastException at run time if the given list is not Serializable.
        bundle.putSerializable("list", (Serializable) list);
        // The fragment is added over fragment_main rather than replacing the menu, and its back
        // stack entry lets Back pop it.
        fragment.setArguments(bundle);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_main, fragment).addToBackStack("study").commit();
    }

    /**
     * Opens the app's store page; the row is left out from the next start on.
     */
    private void rate(View view) {
        // Saving the flag first keeps the choice even if startActivity then throws, because no app
        // handles the market scheme.
        context.getSharedPreferences(PreferencesController.rate, Context.MODE_PRIVATE).edit()
                .putBoolean(PreferencesController.rate, true).apply();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card1, card2;
        ImageView image1, image2;
        TextView text1, text2, stars1, stars2;

        /**
         * Holds the views of either layout; the rate branch reads only card1 and image1.
         */
        ViewHolder(View itemView) {
            super(itemView);
            card1 = itemView.findViewById(R.id.card1);
            image1 = itemView.findViewById(R.id.image1);
            text1 = itemView.findViewById(R.id.txt1);
            stars1 = itemView.findViewById(R.id.stars1);
            card2 = itemView.findViewById(R.id.card2);
            image2 = itemView.findViewById(R.id.image2);
            text2 = itemView.findViewById(R.id.txt2);
            stars2 = itemView.findViewById(R.id.stars2);
        }
    }

    /**
     * Optional; with no listener set, card taps only open topics.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
