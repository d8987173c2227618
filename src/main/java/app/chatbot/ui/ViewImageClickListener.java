package app.chatbot.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garrenia.ui.chat.ViewImageActivity;

/**
 * Opens ViewImageActivity with a question item's image URL when its view is tapped. It uses the
 * tapped view's context and does nothing when the URL is null or empty.
 */
public final class ViewImageClickListener implements View.OnClickListener {
    public final ChatbotQuestionItem holder;

    public ViewImageClickListener(ChatbotQuestionItem holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final ChatbotQuestionItem holder = this.holder;
        Context context = v.getContext();

        String imageUrl = holder.chatbotResponse.getImageUrl();
        // TextUtils.isEmpty is true for both null and "", so a question without an image never
        // starts the activity.
        if (!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(context, ViewImageActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            context.startActivity(intent);
        }
    }
}
