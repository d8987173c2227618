/*
 * Lists facilities as rows showing the facility name and a call icon. Each row is inflated from
 * emergency_contact_item_card, and ButterKnife binds its views when the ViewHolder is created. The
 * adapter reads from the public facilities list, so the row count always equals that list's size.
 */
package com.garrenia.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.items.FacilityCallClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Facility;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class EmergencyContactAdapter extends RecyclerView.Adapter {

 public List<Facility> facilities = new ArrayList<>();

 @Override
 public int getItemCount() {
 return facilities.size();
 }

 @Override
 public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
 ViewHolder viewHolder = (ViewHolder) holder;
 final Facility facility = facilities.get(position);

 viewHolder.mEmergencyContactName.setText (facility.getFacilityName ());

 // A new FacilityCallClickListener is attached on every bind, so a recycled row always calls the
 // facility now shown in it.
 viewHolder.mCallIcon.setOnClickListener (new FacilityCallClickListener(this, viewHolder, facility));

 // The view icon is hidden on every bind, so no recycled row ever shows it.
 viewHolder.mViewIcon.setVisibility (View.GONE);
 }

 @Override
 public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_contact_item_card, parent, false);
 return new ViewHolder(view);
 }

 public static class ViewHolder extends RecyclerView.ViewHolder
 implements View.OnClickListener {

 @BindView(R.id.callIcon)
 public ImageView mCallIcon;

 @BindView(R.id.viewIcon)
 public ImageView mViewIcon;

 @BindView(R.id.emergencyContactName)
 public TextView mEmergencyContactName;

 public ViewHolder(View itemView) {
 super(itemView);
 ButterKnife.bind(this, itemView);
 // Row clicks go to onClick, which has an empty body; only the call icon acts.
 itemView.setOnClickListener(this);
 }

 @Override
 public void onClick(View v) {
 }
 }
}
