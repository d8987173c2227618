/*
 * Abstract binding base for a question row; it keeps the image, container, list and two text
 * views, plus a question model that QuestionDetailBindingImpl reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatbot.ui.item.ResponseViewModel;

public abstract class QuestionItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Read by the subclass's executeBindings; while it is null, both texts are set to null and the
     * image stays visible.
     */
    public ResponseViewModel question;

    public QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView imageView, ConstraintLayout container,
                                  RecyclerView recyclerView, TextView timeText, TextView titleText,
                                  View viewBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * QuestionDetailBindingImpl's version assigns the field, sets dirty flag 0x1 under the lock
     * and requests a rebind.
     */
    public abstract void setQuestion(ResponseViewModel item);
}
