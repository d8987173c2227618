/*
 * Lists test assessments in a RecyclerView with their payment status word, created date and first
 * test's name. For each row it colours the status and chooses a click handler from the payment
 * status. Status 2 uses AssessmentDetailClickListener, 5 uses AssessmentReadOnlyClickListener and
 * 6 uses AssessmentResultClickListener. Those handlers read activity, chatRoomId and isDoctor back
 * from this adapter when clicked. Unlike LabTestAdapter, it takes the activity directly rather
 * than through a listener.
 */
package app.ui.test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.TestAssessment;
import com.garrenia.model.TestPackage;

import app.util.EditTextUtils;
import app.login.listeners.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class TestAssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copied in the constructor, so adding to or removing from the caller's list later does not
     * change what is shown.
     */
    public List<TestAssessment> assessments;
    public Activity activity;
    public long chatRoomId;
    /**
     * Used by the click handlers to choose between LabTestDetailActivity.start and a direct
     * LabTestDetailActivityForDoctor intent.
     */
    public boolean isDoctor;

    public TestAssessmentAdapter(List<TestAssessment> assessments, Activity activity, long chatRoomId, boolean isDoctor) {
        this.assessments = new ArrayList<>();
        this.assessments.addAll(assessments);
        this.activity = activity;
        this.chatRoomId = chatRoomId;
        this.isDoctor = isDoctor;
    }

    @Override
    public int getItemCount() {
        return assessments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AssessmentViewHolder.
        AssessmentViewHolder assesstViewHolder = (AssessmentViewHolder) holder;

        TestAssessment assessment = assessments.get(position);
        assesstViewHolder.statusView.setText(assessment.getPaymentStatusWord());
        assesstViewHolder.dateView.setText(AppUtils.formatDateTime(assessment.getCreatedDate()));
        // An empty test list throws IndexOutOfBoundsException, and a first entry that is not a
        // TestPackage throws ClassCastException.
        assesstViewHolder.typeView.setText(((TestPackage) assessment.getTestList().get(0)).getTestName());

        // Statuses other than 2, 5 and 6 clear the background and listener in this call.
        if (assessment.getPaymentStatus() == 2) {
            assesstViewHolder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_rect_adhoc));
            holder.itemView.setOnClickListener(new AssessmentDetailClickListener(this, assessment));
        } else if (assessment.getPaymentStatus() == 5) {
            assesstViewHolder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_rect_package_select));
            holder.itemView.setOnClickListener(new AssessmentReadOnlyClickListener(this, assessment));
        } else if (assessment.getPaymentStatus() == 6) {
            assesstViewHolder.statusView.setBackground(ContextCompat.getDrawable(activity, R.drawable.rounded_rect_purple));
            holder.itemView.setOnClickListener(new AssessmentResultClickListener(this, assessment));
        } else {
            assesstViewHolder.statusView.setBackground(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no getItemViewType override, so all rows share one view type and holders are
        // recycled across positions. That is why every bind either sets or clears the background
        // and handler.
        View view = EditTextUtils.inflate(parent, R.layout.list_item_lab_test,parent,false);
        return new AssessmentViewHolder(view);
    }

    public static class AssessmentViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, typeView, statusView;

        public AssessmentViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.paymentStatus);
            typeView = itemView.findViewById(R.id.testType);
            dateView = itemView.findViewById(R.id.createDate);
        }
    }

}
