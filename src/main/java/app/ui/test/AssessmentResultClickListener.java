/*
 * Click handler for assessment rows with payment status 6 that opens TestResultActivity for that
 * assessment.
 */
package app.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrenia.lab_test.TestResultActivity;
import com.garrenia.model.TestAssessment;

public class AssessmentResultClickListener implements View.OnClickListener {
    public final TestAssessmentAdapter adapter;
    public final TestAssessment assessment;

    public AssessmentResultClickListener(TestAssessmentAdapter adapter, TestAssessment assessment) {
        this.adapter = adapter;
        this.assessment = assessment;
    }

    @Override
    public void onClick(View v) {
        // The same screen opens for doctors and everyone else. The intent carries the assessment
        // id as Id and the adapter's chat room id, read at click time, as CHATROOM_ID.
        Activity activity = adapter.activity;
        String testAssessmentId = assessment.getTestAssessmentId();
        long chatRoomId = adapter.chatRoomId;
        Intent intent = new Intent(activity, TestResultActivity.class);
        intent.putExtra("Id", testAssessmentId);
        intent.putExtra("CHATROOM_ID", chatRoomId);
        activity.startActivity(intent);
    }
}
