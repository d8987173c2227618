/*
 * Shows goals as cards in a RecyclerView, holding them in a SortedList whose callback keeps the
 * order and sends insert, move and change notifications to this adapter. onBindViewHolder styles
 * each card by state: lifetime goals are blue with no checkbox, completed goals are translucent
 * with a completed label, and open goals are white with the whole days left until their end time.
 * Click and long-click listeners set on the adapter are copied into each holder when it is bound,
 * and the holder reports taps with its current adapter position. Holders are created as
 * GoalsItemViewHolder, which supplies onCheckChanged.
 */
package com.garrenia.ui.goals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.common.OnItemTapListener;
import app.common.ViewHolderPredicate;
import app.ui.goals.holder.GoalsItemViewHolder;
import app.util.EditTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Goals;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import mm.com.hope.R;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;

public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.ViewHolder> {


    public SortedList<Goals> goals = new SortedList<>(Goals.class,
            new SortedListAdapterCallback<Goals>(this) {
                // Incomplete goals first, then by descending goal id.
                @Override
                public int compare(Goals o1, Goals o2) {
                    int result = 0;
                    if (o1.isIsComplete() != o2.isIsComplete()) {
                        // A completed o1 returns 1, which places it after any incomplete goal
                        // whatever its id.
                        result = o1.isIsComplete() ? 1 : -1;
                    } else {
                        long id1 = o1.getGoalId();
                        long id2 = o2.getGoalId();
                        if (id1 < id2) {
                            result = -1;
                        } else if (id1 == id2) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                        // Negating the ascending result reverses the order. For ids 5 and 9 the
                        // comparison gives -1, which flips to 1, so goal 9 sorts ahead of goal 5.
                        result = -result;
                    }
                    return result;
                }

                @Override
                public boolean areContentsTheSame(Goals oldItem, Goals newItem) {
                    // Items are matched by goal id and count as unchanged while their completion
                    // flag is equal. An edit to only the description, remark count or end time
                    // therefore does not rebind the row.
                    return oldItem.isIsComplete() == newItem.isIsComplete();
                }

                @Override
                public boolean areItemsTheSame(Goals item1, Goals item2) {
                    return item1.getGoalId() == item2.getGoalId();
                }
            });

    public GoalsSelectionListener selectionListener;

    public OnItemTapListener clickListener;

    public ViewHolderPredicate longClickListener;


    /**
     * Scans the sorted order linearly and returns RecyclerView.NO_POSITION when no goal has that
     * id.
     */
    public int findPosition(long goalId) {
        int count = goals.size();
        for (int i = 0; i < count; i++) {
            Goals g = goals.get(i);
            if (g.getGoalId() == goalId) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public Goals getItem(int position) {
        return goals.get(position);
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Goals item = goals.get(position);
        // A zero remark count shows the bare description; otherwise the count is appended, e.g.
        // "Read daily (3)".
        if (item.getRemarkCount() == 0) {
            holder.mText1.setText(item.getDescription());
        } else {
            holder.mText1.setText(item.getDescription() + " (" + item.getRemarkCount() + ")");
        }
        Context ctx = holder.mText1.getContext();
        // Lifetime is checked before completion, so a lifetime goal keeps the lifetime style even
        // when it is marked complete.
        if (item.isIsLifeTime()) {
            TextViewCompat.setTextAppearance(holder.mText1, R.style.TextAppearance_Description_Lifetime);
            TextViewCompat.setTextAppearance(holder.mText2, R.style.TextAppearance_EndDate_Lifetime);
            holder.mText2.setVisibility(View.VISIBLE);
            holder.mText2.setText("Life time");
            holder.mText2.setTypeface(TypefaceUtils.load(ctx.getAssets(), ctx.getString(R.string.font_regular)));
            holder.mContainer.setCardBackgroundColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.card_blue));
            holder.mCheckBox.setEnabled(false);
            holder.mCheckBox.setVisibility(View.INVISIBLE);

        } else {
            TextViewCompat.setTextAppearance(holder.mText1, R.style.TextAppearance_Description);
            // The checkbox is re-enabled and shown here because a recycled holder may last have
            // displayed a lifetime goal, which left it hidden and disabled.
            holder.mCheckBox.setEnabled(true);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setChecked(item.isIsComplete());


            if (item.isIsComplete()) {
                holder.mContainer.setCardBackgroundColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.card_white_translucent));
                TextViewCompat.setTextAppearance(holder.mText2, R.style.TextAppearance_Completed);
                holder.mText2.setTypeface(TypefaceUtils.load(ctx.getAssets(), ctx.getString(R.string.font_medium)));
                holder.mText2.setVisibility(View.VISIBLE);
                holder.mText2.setText(ctx.getResources().getString(R.string.completed));
            } else {
                holder.mContainer.setCardBackgroundColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.card_white));
                if (item.getEndTime() != null) {
                    holder.mText2.setVisibility(View.VISIBLE);
                    TextViewCompat.setTextAppearance(holder.mText2, R.style.TextAppearance_EndDate);
                    holder.mText2.setTypeface(TypefaceUtils.load(ctx.getAssets(), ctx.getString(R.string.font_regular)));
                    // Counts whole days between now and the end time, truncated. An end 36 hours
                    // away shows 1 day, and an end already past gives a negative count that the
                    // next step clamps to 0.
                    Days d = Days.daysBetween(new LocalDateTime(), new LocalDateTime(item.getEndTime()));
                    int days = d.getDays();
                    days = Math.max(0, days);
                    // The clamped count is used both to pick the plural form and as the format
                    // argument.
                    holder.mText2.setText(ctx.getResources().getQuantityString(R.plurals.days, days, days));
                } else {
                    holder.mText2.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Listeners are copied on each bind, so a recycled holder always uses the adapter's
        // current ones.
        holder.clickListener = clickListener;
        holder.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = EditTextUtils.inflate(parent, R.layout.list_item_goals, parent, false);
        return new GoalsItemViewHolder(this, view);
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        @BindView(android.R.id.checkbox)
        public CheckBox mCheckBox;
        @BindView(R.id.goals_container)
        public CardView mContainer;
        @BindView(android.R.id.text1)
        public TextView mText1;
        @BindView(android.R.id.text2)
        public TextView mText2;

        public OnItemTapListener clickListener;

        public ViewHolderPredicate longClickListener;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContainer.setOnLongClickListener(this);
            mContainer.setOnClickListener(this);
        }

        public abstract void onCheckChanged(boolean checked, boolean pressed);


        @Override
        public void onClick(View v) {
            // Taps are ignored while the holder has no adapter position, such as after its item
            // was removed.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                clickListener.onItemTap(mContainer, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
             // The long click is consumed only when a predicate is set, the holder still has a
             // position, and the predicate accepts this holder.
             return longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION &&
                    longClickListener.test(this);
        }
    }

    public interface GoalsSelectionListener {

    }

}
