package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import app.login.listeners.AppUtils;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.com.hope.R;

public class QuestionDetailBindingImpl extends QuestionItemBinding{

    /**
     * Only slots 4 and 5 are found by id; slots 0 to 3 are the root and the views executeBindings() writes to.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.view_block, 5);
    }

    public QuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private QuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
        );
        // Clears plain tags on every view executeBindings() touches, including the root container.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding as dirty.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1; it lies inside the 0x3 mask, so the next executeBindings() rebinds everything
                // even with no question set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies the bound question to the views when any flag is dirty.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, then views are updated outside it;
            // flags set after the copy wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chatbot.ui.item.ResponseViewModel question = this.question;
        // 0 is View.VISIBLE, so a null question or a non-empty image URL keeps the image shown.
        int questionImageViewVISIBLEGONE = 0;
        java.lang.String questionTimestampFormatTimeOrDateQuestionResponseTimestamp = null;
        java.lang.String questionResponseQuestionText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (question != null) {
                    // read question.response.questionText
                    questionResponseQuestionText = question.response.getQuestionText();
                    // read question.response.timestamp
                    org.joda.time.DateTime questionResponseTimestamp = question.response.getTimestamp();
                    // read AppUtils.formatTimeOrDate(question.response.timestamp)
                    questionTimestampFormatTimeOrDateQuestionResponseTimestamp = AppUtils.formatTimeOrDate(questionResponseTimestamp);
                    // read question.response.imageUrl; hide the image when it is empty
                    java.lang.String questionResponseImageUrl = question.response.getImageUrl();
                    if (TextUtils.isEmpty(questionResponseImageUrl)) {
                        questionImageViewVISIBLEGONE = android.view.View.GONE;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(questionImageViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.timeText, questionTimestampFormatTimeOrDateQuestionResponseTimestamp);
            TextViewBindingAdapter.setText(this.titleText, questionResponseQuestionText);
        }
    }

    @Override
    public void setQuestion(app.chatbot.ui.item.ResponseViewModel Question) {
        // Assigned before the flag is set under the lock, so a executeBindings() that later sees the flag also
        // sees this question.
        this.question = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // acquires and releases the lock without further work
        synchronized(this) {
        }
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
