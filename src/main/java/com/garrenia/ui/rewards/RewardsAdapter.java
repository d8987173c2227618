/*
 * Lists rewards in a RecyclerView, keeping them ordered by reward id in a SortedList. The list's
 * callback forwards inserts, moves and removals to this adapter, so callers only add to rewards
 * and the rows update themselves. Each row shows a reward's title and description in two text
 * views bound by ViewHolder.
 */
package com.garrenia.ui.rewards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.EditTextUtils;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Rewards;

import mm.com.hope.R;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.ViewHolder> {

    public SortedList<Rewards> rewards;

    public RewardsAdapter() {
        // Passing this adapter to the callback lets SortedList send its change notifications
        // straight to the RecyclerView.
        rewards = new SortedList<>(Rewards.class, new SortedListAdapterCallback<Rewards>(this) {
            @Override
            public int compare(Rewards o1, Rewards o2) {
                // Sorts ascending by id; rewards with ids 7 and 3 are shown as 3, then 7.
                return Long.compare(o1.getRewardId(), o2.getRewardId());
            }

            @Override
            public boolean areContentsTheSame(Rewards oldItem, Rewards newItem) {
                // Returning true means a reward added again with an existing id replaces the
                // stored item without sending a change notification.
                return true;
            }

            @Override
            public boolean areItemsTheSame(Rewards item1, Rewards item2) {
                // Rewards are matched by id, so a page that repeats an id already in the list adds
                // no second row.
                return item1.getRewardId() == item2.getRewardId();
            }
        });
    }


    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes the sorted order, not the order in which rewards arrived.
        Rewards reward = rewards.get(position);
        holder.mText1.setText(reward.getTitle());
        holder.mText2.setText(reward.getDescription());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(EditTextUtils.inflate(parent, R.layout.list_item_rewards, parent, false));
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(android.R.id.text1)
        public TextView mText1;
        @BindView(android.R.id.text2)
        public TextView mText2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
