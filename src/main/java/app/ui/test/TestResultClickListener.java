/*
 * Click handler for LabTestAdapter rows with payment status 6 that opens TestResultActivity for
 * the row's lab test.
 */
package app.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrenia.lab_test.TestResultActivity;
import com.garrenia.model.LabTest;
import com.garrenia.ui.home.LabTestListActivity;

public final class TestResultClickListener implements View.OnClickListener {
    public final LabTestAdapter adapter;
    public final long chatRoomId;
    public final LabTest labTest;

    @Override
    public final void onClick(View view) {
        LabTestAdapter adapter = this.adapter;
        long chatRoomId = this.chatRoomId;
        LabTest labTest = this.labTest;
        LabTestAdapter.Listener listener = adapter.listener;
        // A null adapter listener makes the click a no-op, and the listener is read only when the
        // row is clicked.
        if (listener != null) {
            String testAssessmentId = labTest.getTestAssessmentId();
            // The listener must be a LabTestListActivity.LabTestListener, or the cast throws
            // ClassCastException.
            Activity activity = ((LabTestListActivity.LabTestListener) listener).activity;
            // Extras: Id holds the test assessment id, and CHATROOM_ID holds the chat room id
            // captured when the row was bound, not the lab test's current value.
            Intent intent = new Intent(activity, TestResultActivity.class);
            intent.putExtra("Id", testAssessmentId);
            intent.putExtra("CHATROOM_ID", chatRoomId);
            activity.startActivity(intent);
        }
    }

    public TestResultClickListener(LabTestAdapter adapter, long chatRoomId, LabTest labTest) {
        this.adapter = adapter;
        this.chatRoomId = chatRoomId;
        this.labTest = labTest;
    }
}
