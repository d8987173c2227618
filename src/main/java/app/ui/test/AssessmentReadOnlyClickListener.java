/*
 * Click handler for assessment rows whose payment status is 5, opening the same screens as
 * AssessmentDetailClickListener.
 */
package app.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrenia.lab_test.LabTestDetailActivity;
import com.garrenia.lab_test.LabTestDetailActivityForDoctor;
import com.garrenia.model.TestAssessment;

public class AssessmentReadOnlyClickListener implements View.OnClickListener {
    public final TestAssessmentAdapter adapter;
    public final TestAssessment assessment;

    public AssessmentReadOnlyClickListener(TestAssessmentAdapter adapter, TestAssessment assessment) {
        this.adapter = adapter;
        this.assessment = assessment;
    }

    @Override
    public void onClick(View view) {
        // Differs from AssessmentDetailClickListener only in the false flag passed to
        // LabTestDetailActivity.start for doctors. The non-doctor branch builds the same
        // LabTestDetailActivityForDoctor intent with CHATROOM_ID and Id extras. The adapter's
        // isDoctor and chatRoomId are read at click time.
        if (adapter.isDoctor) {
            LabTestDetailActivity.start(adapter.activity, adapter.chatRoomId, false, assessment.getTestAssessmentId());
        } else {
            Activity activity = adapter.activity;
            long chatRoomId = adapter.chatRoomId;
            String testAssessmentId = assessment.getTestAssessmentId();
            Intent intent = new Intent(activity, LabTestDetailActivityForDoctor.class);
            intent.putExtra("CHATROOM_ID", chatRoomId);
            intent.putExtra("Id", testAssessmentId);
            activity.startActivity(intent);
        }
    }
}
