/*
 * Forwards a click on a vaccine type row to an OnItemTapListener together with the row's current
 * adapter position.
 */
package app.ui.home.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.OnItemTapListener;

import com.garrenia.ui.home.VaccineTypeAdapter;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final VaccineTypeAdapter.ViewHolder holder;
    public final OnItemTapListener listener;

    @Override
    public final void onClick(View v) {
        VaccineTypeAdapter.ViewHolder holder = this.holder;
        OnItemTapListener listener = this.listener;
        // A null listener is allowed and ignored, and NO_POSITION, which the holder reports while
        // it is not bound to an adapter item, is filtered out so the tap callback only ever gets a
        // real index.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemTap(v, holder.getAdapterPosition());
        }
    }

    public ViewHolderClickListener(VaccineTypeAdapter.ViewHolder viewHolder, OnItemTapListener listener) {
        this.holder = viewHolder;
        this.listener = listener;
    }
}
