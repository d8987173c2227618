/*
 * Lists test packages with name, price and description. Each bind reads the package at its
 * position and fills the row. The price is formatted through the rm_value string resource using
 * the stored activity, so activity must be non-null.
 */
package com.garrenia.lab_test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.TestPackage;

import app.util.EditTextUtils;

import java.util.List;

import mm.com.hope.R;

public class TestPackageAdapter extends RecyclerView.Adapter<TestPackageAdapter.ViewHolder> {
    public List<TestPackage> items;
    public Activity activity;

    public TestPackageAdapter(List<TestPackage> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            TestPackage testPackage = items.get(position);
            holder.testName.setText(testPackage.getTestName());
            holder.price.setText(activity.getString(R.string.rm_value, testPackage.getPrice()));
            holder.decription.setText(testPackage.getDescription());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the list_test_package_detail_item layout, which must provide the testName,
        // price and description ids.
        View view = EditTextUtils.inflate(parent, R.layout.list_test_package_detail_item,
                parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.testName)
        public TextView testName;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.description)
        public TextView decription;

        /**
         * Views are found once per holder here, so onBindViewHolder only sets text on views
         * already found.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
