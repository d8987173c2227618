/*
 * Abstract data-binding base for an answer row: it keeps the image, container and text views
 * handed in by a generated subclass and leaves setAnswer for that subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatbot.ui.item.AnswerViewModel;

public abstract class AnswerItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView textView;

    public AnswerViewModel answer;

    /**
     * The three views are stored exactly as given, with no null checks.
     */
    public AnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView imageView, LinearLayout container, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    public abstract void setAnswer(AnswerViewModel item);
}
