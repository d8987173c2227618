/*
 * Shows a patient's biodata as a fixed list of 17 rows. Row 0 uses a head layout with gender icon,
 * name with age and last-update date; rows 1 to 12 each show one measurement or history field;
 * rows 13 to 16 show vaccines. Rows read patient and vaccines when bound, so after either field is
 * replaced the adapter must be notified before the list changes. A second switch then gives each
 * row a BiodataItemClickListener, passing the tap listener on only for some rows.
 */
package com.garrenia.ui.home;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.content.res.AppCompatResources;

import app.common.OnItemTapListener;
import app.ui.home.items.BiodataItemClickListener;
import app.login.listeners.AppUtils;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Patient;
import com.garrenia.model.VaccineType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class BiodataAdapter extends RecyclerView.Adapter {
    public Patient patient;
    public OnItemTapListener clickListener;

    /**
     * Rows 13 to 16 show vaccines 0 to 3, so with the count fixed at 17 no entry past index 3 is
     * shown.
     */
    public List<VaccineType> vaccines;
    public BiodataAdapter(OnItemTapListener clickListener) {
        // A non-null default patient means getItemCount returns 17 from the start.
        this.patient = new Patient();
        // An immutable empty list, so vaccine rows bind nothing until a real list is assigned.
        this.vaccines = Collections.EMPTY_LIST;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if (patient == null) return 0;
        // 17 = 1 head row + 12 field rows (1 to 12) + 4 vaccine rows (13 to 16).
        return 17;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder inflates it
        // directly.
        if (position == 0) {
           return R.layout.list_item_biodata_head;
        } else {
            return R.layout.list_item_biodata_body;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Changes the JVM-wide default locale to English each time a holder is made, which affects
        // every later locale-default format in the process.
        Locale.setDefault(Locale.ENGLISH);
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Context context = holder.mImage.getContext();
        switch (position) {
            case 0:
                // Gender 1 gives the male icon; any other value gives the female icon.
                holder.mImage.setImageResource( patient.getGender() == 1 ?
                        R.drawable.ic_male3 : R.drawable.ic_female);
                String displayName = "";
                // Nickname wins over full name; if both are null the name is empty.
                if(patient.getNickname() != null){
                    displayName = patient.getNickname();
                }else{
                    displayName = patient.getFullName();
                }
                if(displayName == null){
                    displayName = "";
                }
                SpannableStringBuilder displayAgeBuilder = new SpannableStringBuilder(displayName);
                if(patient.getBirthday() != null) {
                    // Age is the whole years from the parsed birthday to now, so a birthday one
                    // day short of its 34th anniversary shows 33.
                    Period period = new Period(DateTime.parse(patient.getBirthday()), new DateTime());
                    String displayAge = String.valueOf(period.getYears());
                    displayAgeBuilder.append(new StringBuilder(" (").append(context.getResources().getString(R.string.age)).toString()).append(displayAge).append(")");
                    // Shrinks only the appended age suffix to 80%: for a 3-character name the span
                    // runs from index 3 to the end.
                    displayAgeBuilder.setSpan(new RelativeSizeSpan(0.8f), displayName.length(), displayAgeBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.mText1.setText(displayAgeBuilder);

                holder.mText2.setText(context.getResources().getString(R.string.last_updated_on) + " " + AppUtils.formatDate(patient.getLastUpdateDate()));
                // Null for the body layout or any head layout without corporate_name.
                if(holder.mCorporateName != null){
                    holder.mCorporateName.setText(patient.getCorporateName());
                }
                break;
            case 1:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_blood));
                holder.mText1.setText(R.string.blood_type);
                holder.mText2.setText(patient.getBloodType() != null ? patient.getBloodType() : "-");
                break;
            case 2:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_weight_scale));
                holder.mText1.setText(R.string.biodata_weight);
                String weightPound = String.format(Locale.ENGLISH, "%.1f lb", patient.getWeight());
                // Weight is kept in pounds; 0.45359237 converts to kilograms, so 150 gives "150.0
                // lb (68.0 kg)".
                String weightKilo = String.format(Locale.ENGLISH, "%.1f kg", patient.getWeight() * 0.45359237);
                String weight = weightPound + " (" + weightKilo + ")";
                holder.mText2.setText(weight);
                break;
            case 3:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_height));
                holder.mText1.setText(R.string.biodata_height);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f ft", patient.getHeight()));
                break;
            case 4:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bmi));
                holder.mText1.setText(R.string.biodata_bmi);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f", patient.getBMI()));
                break;
            case 5:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_hr));
                holder.mText1.setText(R.string.biodata_heart_rate);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f bpm", patient.getHeartRate()));
                break;
            case 6:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_bp));
                holder.mText1.setText(R.string.biodata_blood_pressure);

                // A value of exactly "/" shows as "0/0 mmHg"; any other value is shown as stored,
                // followed by the unit.
                if("/".equals(patient.getBloodPressure())) {
                    holder.mText2.setText("0/0 mmHg");
                } else {
                    holder.mText2.setText(patient.getBloodPressure() + " mmHg");
                }
                break;
            case 7:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_temperature));
                holder.mText1.setText(R.string.biodata_body_temperature);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f ℃", patient.getBodyTemperature()));
                break;
            case 8:
                holder.mImage.setImageDrawable(null);
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_blood_drop));
                holder.mText1.setText(R.string.biodata_blood_glucose);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f mmol/L", patient.getBloodGluccose()));
                break;
            case 9:
                holder.mImage.setImageDrawable(null);
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_blood_drop));
                holder.mText1.setText(R.string.biodata_blood_glucose_fasting);
                holder.mText2.setText(String.format(Locale.ENGLISH, "%.1f mmol/L", patient.getBloodGluccoseFasting()));
                break;
            case 10:
                holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_allergy));
                holder.mText1.setText(R.string.allergy);
                holder.mText2.setText(patient.getAllergy() != null ? patient.getAllergy() : "-");
                break;

            case 11:
                holder.mImage.setImageDrawable(null);
                // Rows 11 and 12 show no icon.
                holder.mText1.setText(R.string.medicationhistory);
                holder.mText2.setText(patient.getMedicationHistory() != null ? patient.getMedicationHistory() : "");
                break;
            case 12:
                holder.mImage.setImageDrawable(null);
                holder.mText1.setText(R.string.medicationList);
                holder.mText2.setText(patient.getMedicationList() != null ? patient.getMedicationList() : "");
                break;
            default:
                // Row 13 maps to vaccine index 0, so row 14 shows vaccines.get(1); a row is bound
                // only if that index exists.
                if (position - 13 < vaccines.size()) {
                    holder.mImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_allergy));
                    holder.mText1.setText("Vaccine");
                    holder.mText2.setText(vaccines.get(position - 13).getVaccineGeneralName());
                }
        }

        // Rows 0, 10, 11 and 12 are built with a null tap listener; every other row, vaccine rows
        // included, is built with clickListener.
        switch (position) {
            case 0:
                holder.itemView.setOnClickListener(new BiodataItemClickListener(holder, null));
                break;
            case 10:
                holder.itemView.setOnClickListener(new BiodataItemClickListener(holder, null));
                break;
            case 11:
                holder.itemView.setOnClickListener(new BiodataItemClickListener(holder, null));
                break;
            case 12:
                holder.itemView.setOnClickListener(new BiodataItemClickListener(holder, null));
                break;
            default:
                holder.itemView.setOnClickListener(new BiodataItemClickListener(holder, clickListener));
                break;
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) public ImageView mImage;
        @BindView(R.id.text1) public TextView mText1;
        @BindView(R.id.text2) public TextView mText2;
        /**
         * Nullable because only some row layouts contain corporate_name.
         */
        @Nullable
        @BindView(R.id.corporate_name) public TextView mCorporateName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
