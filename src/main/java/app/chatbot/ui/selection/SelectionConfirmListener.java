/*
 * Handles the Yes button of the selection dialog. It returns the chosen list response, the
 * question id and the activity's answer to the caller as intent extras, with RESULT_OK, and then
 * closes the activity.
 */
package app.chatbot.ui.selection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garrenia.model.ChatbotSelectListResponse;
import com.garrenia.ui.chatbot.selection.ChatbotSelectionActivity;

import java.util.Objects;

public final class SelectionConfirmListener implements DialogInterface.OnClickListener {
	public final ChatbotSelectionActivity activity;
	public final ChatbotSelectListResponse selection;

	public SelectionConfirmListener(ChatbotSelectionActivity activity, ChatbotSelectListResponse selection) {
		this.activity = activity;
		this.selection = selection;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ChatbotSelectionActivity activity = this.activity;
		ChatbotSelectListResponse selectListResponse = this.selection;
		Objects.requireNonNull(activity);

		Intent intent = new Intent();

		intent.putExtra("response", selectListResponse.toJson());
		// The question id is passed through unchanged from the launching intent, and comes out as
		// 0 when that intent has none.
		intent.putExtra("questionId", activity.getIntent().getLongExtra("questionId", 0L));
		intent.putExtra("answer", activity.answerResponse.toJson());

		// The result is set before finish so that it is the one delivered to the caller.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
