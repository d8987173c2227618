/*
 * Shows a list of top-up amounts in a RecyclerView, one row per TopUp in the public topUps list,
 * and reports row taps through clickListener. Callers fill topUps and set clickListener directly,
 * and each bind copies the current listener into that row's holder.
 */
package com.garrenia.ui.topup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.TopUp;

import app.common.OnItemTapListener;

import java.util.ArrayList;
import java.util.Locale;

import mm.com.hope.R;

public class TopUpAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, and the adapter does not notify itself when callers change it.
     */
    public ArrayList<TopUp> topUps;
    public Context context;
    public OnItemTapListener clickListener;

    public TopUpAdapter(Context ctx) {
        this.context = ctx;
        topUps = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return topUps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder item = (ViewHolder) holder;

        TopUp topUp = topUps.get(position);

        // The amount is truncated to a whole number, so 5000.0 with currency Ks shows as 5000 and
        // Ks through the amount_ui format.
        item.mAmount.setText(context.getString(R.string.amount_ui, String.valueOf(topUp.getTopUpAmt().intValue()), topUp.getCurrency()));

        // Set on every bind, so a listener assigned after a holder was created still reaches it at
        // its next bind.
        item.listener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Changes the default locale of the whole process, not just of this list.
        Locale.setDefault(Locale.ENGLISH);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.top_up_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.amount)
        public TextView mAmount;

        public OnItemTapListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the row is being removed or the adapter is waiting for
            // layout, so taps in that state are dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemTap(v, getAdapterPosition());
            }
        }


    }
}
