/*
 * Click handler for LabTestAdapter rows with payment status 2 that opens the lab test detail
 * screen with the flag true and the row's chat room id.
 */
package app.ui.test;

import android.view.View;

import com.garrenia.lab_test.LabTestDetailActivity;
import com.garrenia.model.LabTest;
import com.garrenia.ui.home.LabTestListActivity;

public final class EditableLabTestClickListener implements View.OnClickListener {
    public final LabTestAdapter adapter;
    public final long chatRoomId;
    public final LabTest labTest;

    @Override
    public final void onClick(View view) {
        LabTestAdapter adapter = this.adapter;
        long chatRoomId = this.chatRoomId;
        LabTest labTest = this.labTest;
        LabTestAdapter.Listener listener = adapter.listener;
        // With no listener on the adapter the click does nothing. The listener is read at click
        // time, so setting it later still takes effect, and its activity launches the screen.
        if (listener != null) {
            String testAssessmentId = labTest.getTestAssessmentId();
            // A Listener of any other type than LabTestListActivity.LabTestListener throws
            // ClassCastException here.
            LabTestDetailActivity.start(((LabTestListActivity.LabTestListener) listener).activity, chatRoomId, true, testAssessmentId);
        }
    }

    public EditableLabTestClickListener(LabTestAdapter adapter, long chatRoomId, LabTest labTest) {
        this.adapter = adapter;
        this.chatRoomId = chatRoomId;
        this.labTest = labTest;
    }
}
