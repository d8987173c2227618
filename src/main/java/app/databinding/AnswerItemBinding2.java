/*
 * Binds an answer item layout (a container, a text view and an image) to an AnswerViewModel.
 * setAnswer stores the model and sets flag bit 1, invalidateAll sets bit 2, and both then request
 * a rebind. executeBindings takes and clears the flags under the object lock. If either bit was
 * set, it writes the answer's text and the image visibility into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chatbot.ui.item.AnswerViewModel;

import mm.com.hope.R;

public class AnswerItemBinding2 extends AnswerItemBinding {

    /**
     * Bit 1 marks a new answer and bit 2 a full refresh. The initial -1 is replaced when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public AnswerItemBinding2(DataBindingComponent component, View root) {
        // mapBindings fills three slots: the container at 0, the text view at 1 and the image at
        // 2, matching the casts in the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private AnswerItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);

        // Clears the view tags that mapBindings used to locate these views.
        imageView.setTag(null);
        container.setTag(null);
        textView.setTag(null);

        // Stores this binding on the root so the data binding library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setAnswer that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String answerText = null;
        AnswerViewModel answer = this.answer;
        int imageVisibility = View.VISIBLE;
        // Mask 3 covers both bits, so either a new answer or a full refresh updates the views.
        long dirtyFlagsAnd3 = dirtyFlags & 3L;
        if (dirtyFlagsAnd3 != 0 && answer != null) {
            // A list answer's name takes priority over the plain answer text. For example, with a
            // list answer named "Yes", the text view shows "Yes".
            answerText = answer.answer.getListAnswer() != null ? answer.answer.getListAnswer().getName() : answer.answer.getAnswerText();
            // the image is only shown for enabled answers of type 1
            if (answer.answer.getType() != 1 || !answer.answer.isEnabled()) {
                imageVisibility = View.GONE;
            }
        }
        // This still runs when answer is null, which sets the text to null and leaves the image
        // visible.
        if (dirtyFlagsAnd3 != 0) {
            this.imageView.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.textView, answerText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAnswer(AnswerViewModel Answer) {
        // The model is stored before the flag is raised, so the rebind reads the new value.
        this.answer = Answer;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        synchronized (this) {
            // nothing else to update
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
