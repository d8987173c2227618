/*
 * Lists vaccine types in a RecyclerView, one row per entry in vaccines, each showing a fixed icon,
 * the label "Vaccine" and the vaccine's general name. The layout resource id doubles as the view
 * type, so onCreateViewHolder inflates whatever getItemViewType returns. Taps go through a
 * ViewHolderClickListener built from the holder and the listener given to the constructor.
 */
package com.garrenia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.content.res.AppCompatResources;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.VaccineType;

import app.common.OnItemTapListener;
import app.ui.home.items.ViewHolderClickListener;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

public class VaccineTypeAdapter extends RecyclerView.Adapter<VaccineTypeAdapter.ViewHolder> {

    public OnItemTapListener clickListener;
    /**
     * Starts as the shared immutable empty list; adding to it throws, so callers replace the
     * reference instead of adding items.
     */
    public List<VaccineType> vaccines=Collections.EMPTY_LIST;


    public VaccineTypeAdapter(OnItemTapListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return vaccines.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Locale.setDefault(Locale.ENGLISH);
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }
    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, which onCreateViewHolder passes straight to
        // inflate.
        return R.layout.list_item_biodata_body;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.mImage.getContext();
        if(!vaccines.isEmpty()) {
            holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, 2131230816));
            holder.mText1.setText("Vaccine");
            holder.mText2.setText(vaccines.get(position).getVaccineGeneralName());
            // A new click listener is set on each bind, replacing the one from the row's previous
            // use.
            holder.itemView.setOnClickListener(new ViewHolderClickListener(holder, clickListener));
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image) public ImageView mImage;
        @BindView(R.id.text1) public TextView mText1;
        @BindView(R.id.text2) public TextView mText2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
