/*
 * On a row tap, hides the keyboard and opens a dialog asking the user to confirm the tapped item
 * by name. Yes hands over to SelectionConfirmListener and No only closes the dialog. The adapter's
 * listener must be a SelectionCallback, since it is cast to one to reach the activity. While that
 * listener is null a tap does nothing.
 */
package app.chatbot.ui.selection;

import androidx.appcompat.app.AlertDialog;
import app.util.MiscUtils;
import android.view.View;


import com.garrenia.model.ChatbotSelectListResponse;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;

import java.util.Objects;

import mm.com.hope.R;

public class SelectionItemClickListener implements View.OnClickListener {
	public final CorporateSelectionAdapter adapter;
	public final CorporateSelectionAdapter.SelectionViewHolder holder;
	public final ChatbotSelectListResponse item;

	public SelectionItemClickListener(CorporateSelectionAdapter adapter, CorporateSelectionAdapter.SelectionViewHolder holder, ChatbotSelectListResponse item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		CorporateSelectionAdapter.SelectionListener listener = this.adapter.listener;
		if (listener != null) {
			View itemView = this.holder.itemView;
			ChatbotSelectListResponse selectedItem = this.item;
			ChatbotSelectionActivity activity = ((SelectionCallback)listener).activity;
			int DEFAULT_CODE = ChatbotSelectionActivity.DEFAULT_CODE;

			// The keyboard is hidden first so that it does not stay open over the dialog.
			MiscUtils.hideKeyboard(itemView);

			Objects.requireNonNull(activity);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The item's name fills the format argument of the message string.
			String message = activity.getString(R.string.chatbot_selection_message_s, selectedItem.getName());

			builder.setMessage(message);
			builder.setPositiveButton(R.string.yes, new SelectionConfirmListener(activity, selectedItem));
			// With no listener, No just dismisses the dialog and the selection screen stays open
			// for another choice.
			builder.setNegativeButton(R.string.no, null);
			builder.show();
		}
	}
}
