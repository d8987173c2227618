/*
 * RecyclerView adapter for biodata history entries, where each row shows an entry's value and its
 * formatted creation date. The owner fills the public items list and issues the matching notify
 * call, and the adapter keeps no other state.
 */
package com.garrenia.ui.biodata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Biodata;

import app.login.listeners.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

public class BiodataDetailAdapter extends RecyclerView.Adapter {

    public List<Biodata.Type> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        // Sets the process-wide default locale to English each time a holder is made, which
        // affects every later locale-dependent format, including the date text below.
        Locale.setDefault(Locale.ENGLISH);
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_biodata_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder instances.
        ViewHolder holder = (ViewHolder) holder0;
        Biodata.Type item = items.get(position);
        holder.mText1.setText(item.getValue());
        // CreateDate is read from the field directly and rendered through AppUtils.formatDate.
        holder.mText2.setText(AppUtils.formatDate(item.CreateDate));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(android.R.id.text1)
        public TextView mText1;
        @BindView(android.R.id.text2)
        public TextView mText2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
