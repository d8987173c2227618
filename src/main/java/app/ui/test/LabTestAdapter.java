/*
 * Shows lab tests in a RecyclerView with their payment status word, created date and first test's
 * name, and picks a status background and click handler for each row. Payment status 2 gets
 * EditableLabTestClickListener, 5 gets ReadOnlyLabTestClickListener and 6 gets
 * TestResultClickListener. Those handlers read listener back from this adapter when clicked and
 * start screens through its activity. Any other status clears both the background and the handler.
 */
package app.ui.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.LabTest;
import com.garrenia.model.TestPackage;

import app.util.EditTextUtils;
import app.login.listeners.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class LabTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A separate list filled in the constructor, so adding to or removing from the caller's list
     * later does not change what is shown.
     */
    public List<LabTest> labTests;
    public LabTestAdapter.Listener listener;

    /**
     * Declares no methods; the click handlers cast it to LabTestListActivity.LabTestListener to
     * get an activity.
     */
    public interface Listener {

    }

    public LabTestAdapter(List<LabTest> labTests, LabTestAdapter.Listener listener) {
        this.labTests = new ArrayList<>();
        this.labTests.addAll(labTests);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return labTests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabTestViewHolder) {
            LabTest labTest = labTests.get(position);

            LabTestAdapter.LabTestViewHolder ultraHolder = (LabTestAdapter.LabTestViewHolder) holder;
            ultraHolder.statusView.setText(labTest.getPaymentStatusWord());
            ultraHolder.dateView.setText(AppUtils.formatDateTime(labTest.getCreatedDate()));
            // Only the first entry of the test list is shown, and it must be a TestPackage. An
            // empty list throws IndexOutOfBoundsException.
            ultraHolder.typeView.setText(((TestPackage) labTest.getTestList().get(0)).getTestName());

            Context context = ultraHolder.typeView.getContext();
            final long chatRoomId = labTest.getChatRoomId();

            if (labTest.getPaymentStatus() == 2) {
                ultraHolder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_adhoc));
                holder.itemView.setOnClickListener(new EditableLabTestClickListener(this, chatRoomId, labTest));
            } else if (labTest.getPaymentStatus() == 5) {
                ultraHolder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_package_select));
                holder.itemView.setOnClickListener(new ReadOnlyLabTestClickListener(this, chatRoomId, labTest));
            } else if (labTest.getPaymentStatus() == 6) {
                ultraHolder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_rect_purple));
                holder.itemView.setOnClickListener(new TestResultClickListener(this, chatRoomId, labTest));
            } else {
                ultraHolder.statusView.setBackground(null);
                // Clearing matters because a holder may be rebound after its item's status has
                // changed, which would otherwise leave the old handler and colour in place.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = EditTextUtils.inflate(parent, R.layout.list_item_lab_test, parent, false);
        return new LabTestAdapter.LabTestViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder ignores the type and always inflates list_item_lab_test.
        return position;
    }

    public static class LabTestViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, typeView, statusView;
        public LabTestViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.paymentStatus);
            dateView = itemView.findViewById(R.id.createDate);
            typeView = itemView.findViewById(R.id.testType);
        }
    }
}
