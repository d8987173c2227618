/*
 * Shows a list of doctors as cards in a RecyclerView. Doctors are kept in a SortedList whose
 * callback is tied to this adapter, so inserts and removals through doctors notify the list
 * directly. onCreateViewHolder inflates a card, and onBindViewHolder fills its image, presence
 * icon, name, joined specialties, country with language, and last-seen time. Taps reach the
 * listener field, which is copied into each holder at bind time, so a listener set after binding
 * only applies to rows bound later.
 */
package com.garrenia.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.common.OnItemTapListener;
import app.login.listeners.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Doctor;
import com.garrenia.model.SignUpInfoSpeciality;

import java.util.Locale;

import mm.com.hope.R;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    
    /**
     * Callers add and remove doctors here; the SortedListAdapterCallback given to it forwards each
     * change to this adapter's notify methods.
     */
    public SortedList<Doctor> doctors;
    public OnItemTapListener listener;

    public TeamAdapter() {
        doctors = new SortedList<>(Doctor.class, new SortedListAdapterCallback<Doctor>(this) {
            @Override
            public int compare(Doctor o1, Doctor o2) {
                // Every pair of doctors compares as equal, so no field of Doctor decides the order
                // of rows.
                return 0;
            }

            @Override
            public boolean areContentsTheSame(Doctor oldItem, Doctor newItem) {
                // Contents never count as the same, so a doctor added again always rebinds its row.
                return false;
            }

            @Override
            public boolean areItemsTheSame(Doctor item1, Doctor item2) {
                // Identity rests on getDoctorId alone; two Doctor objects with the same id count
                // as the same row.
                return item1.getDoctorId() == item2.getDoctorId();
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Doctor doctor = doctors.get(position);
        
        AppUtils.loadThumbnail(holder.mImage, doctor.getPhoto(), 2131231038);
        holder.mPresence.setImageResource(doctor.isIsOnline() ? R.drawable.presence_online: R.drawable.presence_offline);
        holder.mName.setText(doctor.getFullName());
        // Builds a comma-separated list with a comma after every speciality description but the
        // last, e.g. descriptions A and B give "A,B"; an empty list leaves the string empty.
        String spesietiyDescrb = "";
        if(doctor.getDoctorSpecialitiesList().size()>0){
            for(int i=0;i<doctor.getDoctorSpecialitiesList().size();i++) {
                SignUpInfoSpeciality speciality_body=doctor.getDoctorSpecialitiesList().get(i);
                if (i == doctor.getDoctorSpecialitiesList().size() - 1) {
                    spesietiyDescrb = spesietiyDescrb + speciality_body.getSpecialityDesc();
                } else {
                    spesietiyDescrb = spesietiyDescrb + speciality_body.getSpecialityDesc() + ",";

                }

            }
        }
        // A non-empty single specialty is appended after another comma when the list produced
        // text, e.g. "A,B" plus C gives "A,B,C"; otherwise it stands alone.
        if(doctor.getSpecialty()!=null && !doctor.getSpecialty().equalsIgnoreCase("")){
            if(spesietiyDescrb!=null && !spesietiyDescrb.equalsIgnoreCase("")){
                spesietiyDescrb = spesietiyDescrb + "," + doctor.getSpecialty();

            }else{
                spesietiyDescrb=doctor.getSpecialty();
            }
        }

        holder.mSpecialty.setText(spesietiyDescrb);
        // Country name and language are joined by a bullet with a space on each side.
        holder.mCountry.setText(String.format("%s \u2022 %s", doctor.getCountry().getName(), doctor.getLanguage()));
        holder.mLastSeen.setText("Last seen:" + AppUtils.getRelativeTime(doctor.getLastActivityDate()));
        
        // The holder keeps whatever listener is set at this moment; it may be null, in which case
        // ViewHolder.onClick does nothing.
        holder.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Resets the process-wide default locale to English each time a card is created.
        Locale.setDefault(Locale.ENGLISH);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card_doctor, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image) public ImageView mImage;
        @BindView(R.id.presence_status) public ImageView mPresence;
        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.specialty) public TextView mSpecialty;
        @BindView(R.id.country) public TextView mCountry;
        @BindView(R.id.last_seen) public TextView mLastSeen;
        
        public OnItemTapListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
            // out; such taps are dropped instead of passing an invalid index.
            if(clickListener!=null && getAdapterPosition()!= RecyclerView.NO_POSITION) {
                clickListener.onItemTap(v, getAdapterPosition());
            }
        }
    }
}
