/*
 * Shows test packages as a single-choice radio list and records which one the user picked. The
 * chosen row index lives in selectedPosition and the package in selectedPackage. A tap on any
 * radio button updates both and rebinds all rows. Each bind checks only the row whose index
 * matches, which keeps at most one button on across recycled views.
 */
package com.garrenia.lab_test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.TestPackage;

import app.util.EditTextUtils;

import java.util.List;

import mm.com.hope.R;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.ViewHolder> {
    public List<TestPackage> items;
    public TestPackage selectedPackage;
    /**
     * -1 means nothing is chosen yet: no row is checked, and selectedPackage stays null.
     */
    public int selectedPosition = -1;


    public interface SelectionListener {
        void onPackageSelected(TestPackage selectedPackage);
    }

    /**
     * Takes a raw List and keeps the caller's list by reference; new packages are appended to it
     * directly.
     */
    public TestListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestPackage testPackage = items.get(position);
        holder.radioButton.setText(testPackage.getTestName());
        holder.radioButton.setChecked(position== selectedPosition);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = EditTextUtils.inflate(parent, R.layout.list_item_test,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * Not static, so the click handler can write the adapter's selection fields and call
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radioButton)
        public RadioButton radioButton;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned when the holder has no adapter position at the
                    // moment, for example while it is being removed; the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    notifyDataSetChanged();
                    selectedPackage = items.get(selectedPosition);
                }
            });
        }
    }

}
