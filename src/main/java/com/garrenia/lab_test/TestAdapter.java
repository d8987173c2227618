/*
 * Lists test packages by name, with a delete icon on each row. The list is held by reference, so
 * changes to it show once the adapter is notified. Each bind sets the row's name and attaches to
 * the icon a new TestDeleteListener built with this adapter.
 */
package com.garrenia.lab_test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.TestPackage;

import app.ui.test.TestDeleteListener;

import app.util.EditTextUtils;

import java.util.List;

import mm.com.hope.R;

import org.joda.time.DateTime;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder>{

    public List<TestPackage> items;
    public Activity activity;

    public TestAdapter(List<TestPackage> items, Activity activity) {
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
        holder.textView.setText(testPackage.getTestName());
        testPackage.setCreateDate(new DateTime());
        holder.imageView.setOnClickListener(new TestDeleteListener(this));
    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Rows use the list_item_prescription layout, which must contain the text1 and delete ids
        // for the view holder's binding.
        View view = EditTextUtils.inflate(parent, R.layout.list_item_prescription,
                parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.text1)
        public TextView textView;

        @BindView(R.id.delete)
        public ImageView imageView;

        /**
         * ButterKnife.bind fills textView and imageView from itemView once per holder, so binds
         * only set text and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
