// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: a small working
// replacement with only the members the app calls. Holds the item bound to a row and forwards
// row clicks to the adapter's listener.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;
    private OnItemClickListener onItemClickListener;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public void bind(Item item, OnItemClickListener onItemClickListener) {
        this.item = item;
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                if (this.item != null && this.onItemClickListener != null) {
                    this.onItemClickListener.onItemClick(this.item, v);
                }
            });
        } else {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

    public void unbind() {
        item = null;
        onItemClickListener = null;
    }

    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
