// Stand-in for Groupie (com.xwray.groupie), which the registry does not serve: a small working
// replacement with only the members the app calls. One adapter row: a group of exactly one item.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    protected GroupDataObserver parentDataObserver;

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    public VH createViewHolder(View itemView) {
        @SuppressWarnings("unchecked") VH holder = (VH) new GroupieViewHolder(itemView);
        return holder;
    }

    public void bind(VH viewHolder, int position, OnItemClickListener onItemClickListener) {
        viewHolder.bind(this, onItemClickListener);
        bind(viewHolder, position);
    }

    public void unbind(VH viewHolder) {
        viewHolder.unbind();
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public int getViewType() {
        return getLayout();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position == 0) {
            return this;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
    }

    @Override
    public int getPosition(Item item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        this.parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        this.parentDataObserver = null;
    }

    /** Asks the adapter to bind this row again. */
    public void notifyChanged() {
        if (parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, 0);
        }
    }
}
