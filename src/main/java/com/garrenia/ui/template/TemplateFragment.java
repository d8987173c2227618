/*
 * Shows the saved templates. Once the view exists, it binds the views and sets up a divided list
 * with an empty-state text. It then reads the user data file as a JSON string list, hands the list
 * to the adapter, and cross-fades from the progress view to the list. A tap returns the chosen
 * text only when the activity was started for a result. A long press opens a dialog whose single
 * delete entry is handled by TemplateRetryListener using the row's position.
 */
package com.garrenia.ui.template;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;

import app.login.listeners.AppUtils;
import app.ui.template.TemplateRetryListener;
import app.common.OnItemTapListener;
import app.common.StringListType;
import app.common.ViewHolderPredicate;
import app.ui.DividerItemDecoration;
import app.util.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import mm.com.hope.R;

public class TemplateFragment extends Fragment {
	@BindView(android.R.id.empty)
	public TextView mEmpty;
	@BindView(R.id.listContainer)
	public View mListContainer;
	@BindView(R.id.progressContainer)
	public LinearLayout mProgressContainer;
	@BindView(android.R.id.list)
	public EmptyRecyclerView mList;
	public TemplateAdapter adapter;
	public Unbinder unbinder;
	public OnItemTapListener itemClickListener = new OnItemTapListener() {
		@Override
		public void onItemTap(View view, int position) {
			Intent data = new Intent();
			// The tapped text goes back in EXTRA_TEXT with RESULT_OK, and the activity closes so
			// the caller gets it in its result callback.
			data.putExtra(Intent.EXTRA_TEXT, adapter.items.get(position));
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	};
	public ViewHolderPredicate itemLongClickListener = new TemplateItemListener();

	public class TemplateItemListener implements ViewHolderPredicate {
		public final TemplateFragment fragment = TemplateFragment.this;

		@Override
		public boolean test(RecyclerView.ViewHolder viewHolder) {
			// The position is captured when the dialog opens, so the delete handler acts on the
			// row that was pressed.
			int position = viewHolder.getAdapterPosition();
			new AlertDialog.Builder(getActivity())
					.setTitle(getResources().getString(R.string.template_options))
					.setItems(new String[] {getResources().getString(R.string.delete_template)}, new TemplateRetryListener(this, position))
					.show();
			return true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_template, container, false);
	}

	@Override
	public void onDestroyView() {
		// unbinder is set in onViewCreated. Unbinding here nulls the bound views so they are not
		// used once the view is gone.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mList.setLayoutManager(layoutManager);
		int padding = MiscUtils.dpToPx(getActivity(), 16.0F);
		// The dividers are inset by 16dp on the left and right and not at all on the top or
		// bottom.
		Rect padRect = new Rect(padding, 0, padding, 0);
		mList.addItemDecoration(new DividerItemDecoration(getActivity(), 1, padRect));
		adapter = new TemplateAdapter();
		// getCallingActivity is non-null only when the activity was started for a result. When the
		// list is just being browsed, taps do nothing and only long press acts.
		if (getActivity().getCallingActivity() != null) {
			adapter.clickListener = itemClickListener;
			adapter.notifyDataSetChanged();
		}
		adapter.longClickListener = itemLongClickListener;
		adapter.notifyDataSetChanged();
		mList.setAdapter(adapter);
		mEmpty.setText(getResources().getString(R.string.no_template));
		mList.setEmptyView(mEmpty);
		File userDataFile = AppUtils.getUserDataFile(getActivity());
		String data = null;
		// A missing file or a failed read leaves data null. Null or empty text becomes an empty
		// list, which shows the no-template message.
		if (userDataFile.exists()) {
			String path = userDataFile.getAbsolutePath();
			try {
				data = AppUtils.readFileText(new File(path));
			} catch (IOException ignore) {
			}
		}
		List<String> templates = TextUtils.isEmpty(data)
				? Collections.<String>emptyList()
				: MiscUtils.<List<String>>getGson().fromJson(data, new StringListType().getType());
		// replaceAll swaps the whole content through the SortedList, and its callback notifies the
		// adapter of the changes.
		adapter.items.replaceAll(templates);
		MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);
	}
}
