/*
 * Forwards a click on a biodata row to an OnItemTapListener, together with the holder's current
 * adapter position.
 */
package app.ui.home.items;

import android.view.View;

import app.common.OnItemTapListener;
import com.garrenia.ui.home.BiodataAdapter;

public final class BiodataItemClickListener implements View.OnClickListener {

    public final BiodataAdapter.ViewHolder holder;
    public final OnItemTapListener listener;

    public BiodataItemClickListener(BiodataAdapter.ViewHolder viewHolder, OnItemTapListener onItemTapListener) {
        this.holder = viewHolder;
        this.listener = onItemTapListener;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView's NO_POSITION, which an unbound holder reports; a null listener also
        // drops the click.
        if (listener != null && holder.getAdapterPosition() != -1) {
            listener.onItemTap(view, holder.getAdapterPosition());
        }
    }
}
