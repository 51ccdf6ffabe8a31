/*
 * Shows a list of UserActivity_item rows in a RecyclerView from its own copy of the given models,
 * with the item layout chosen from the saved locale. animateTo turns that copy into a new list by
 * removals, then insertions, then moves. Each step is reported through the matching notify call so
 * the view animates the change.
 */
package com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.RTA;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.models.UserActivity_item;
import com.cysaria.rtadubai.otherProjectScreens.user_activities.utilsAnd_adapters.viewholder.ExampleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleViewHolder>  {
    private final List<UserActivity_item> mModels;
    private final LayoutInflater mInflater;
    private Context context;

    public ExampleAdapter(Context context, final List<UserActivity_item> models) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        // Copied so that later changes to the caller's list do not alter what the adapter shows.
        mModels = new ArrayList<>(models);
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExampleViewHolder holder ;
        // Locales en, ru and hi use item_activity, and any other value uses item_activity_ar; the
        // locale is read again for each new holder.
        if(RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru")||RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")){
            final View itemView = mInflater.inflate(R.layout.item_activity, parent, false);
             holder = new ExampleViewHolder(itemView, context);
        }else {
            final View itemView = mInflater.inflate(R.layout.item_activity_ar, parent, false);
             holder = new ExampleViewHolder(itemView, context);
        }
        return holder;
    }

    @Override public void onBindViewHolder(ExampleViewHolder holder, int position) {
        final UserActivity_item model = mModels.get(position);
        holder.bind(model);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override public int getItemCount() {
        return mModels.size();
    }

    /**
     * The order matters: removals leave only the kept items, additions put new ones at their
     * target index, and moves settle the rest. Example: [A,B,C] to [C,A] removes B, adds nothing,
     * then moves A from 0 to 1, giving [C,A].
     */
    public void animateTo(List<UserActivity_item> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<UserActivity_item> newModels) {
        // Walks backward so that removing index i does not shift items not yet visited.
        for (int i = mModels.size() - 1; i >= 0; i--) {
            final UserActivity_item model = mModels.get(i);
            // contains and indexOf compare items with UserActivity_item's equals.
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<UserActivity_item> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final UserActivity_item model = newModels.get(i);
            if (!mModels.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<UserActivity_item> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final UserActivity_item model = newModels.get(toPosition);
            final int fromPosition = mModels.indexOf(model);
            // A negative index means the model is not in the copy, so it is skipped.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public UserActivity_item removeItem(int position) {
        final UserActivity_item model = mModels.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, UserActivity_item model) {
        mModels.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final UserActivity_item model = mModels.remove(fromPosition);
        mModels.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
