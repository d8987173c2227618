/*
 * Backs the template list with a SortedList of strings whose callback notifies this adapter of
 * changes. Each bind copies the row text and the adapter's current tap and long-press listeners
 * into the holder. The holder then reports user input with its adapter position.
 */
package com.garrenia.ui.template;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.OnItemTapListener;
import app.common.ViewHolderPredicate;
import app.util.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

	public SortedList<String> items;
	public OnItemTapListener clickListener;
	public ViewHolderPredicate longClickListener;

	public TemplateAdapter() {
		items = new SortedList<>(String.class, new SortedListAdapterCallback<String>(this) {
			@Override
			public int compare(String o1, String o2) {
				return 0;
			}

			@Override
			public boolean areContentsTheSame(String oldItem, String newItem) {
				return true;
			}

			// Two entries count as the same item only when their text matches.
			@Override
			public boolean areItemsTheSame(String item1, String item2) {
				return TextUtils.equals(item1, item2);
			}
		});
	}

	/**
	 * Copies the entries, in SortedList order, into a new list so that callers can change it
	 * without affecting the adapter. An empty adapter gives an empty list.
	 */
	public List<String> getItems() {
		int size = items.size();
		List<String> output = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			output.add(items.get(i));
		}
		return output;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		String item = items.get(position);
		viewHolder.mText.setText(item);
		// The listeners are assigned on every bind, so a holder picks up listeners set on the
		// adapter after it was created, or null when none is set.
		viewHolder.clickListener = clickListener;
		viewHolder.longClickListener = longClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = EditTextUtils.inflate(parent, R.layout.list_item_template, parent, false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		@BindView(android.R.id.text1)
		public TextView mText;
		public OnItemTapListener clickListener;
		public ViewHolderPredicate longClickListener;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// NO_POSITION means the holder is detached or its row is about to be removed, so the
			// tap is dropped rather than passing an invalid index.
			if (this.clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				this.clickListener.onItemTap(itemView, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (this.longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				// The predicate's result tells the view whether the long press was consumed. With
				// no listener, returning false lets the view handle the press normally.
				return this.longClickListener.test(this);
			}
			return false;
		}
	}
}
