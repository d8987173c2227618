/*
 * Feeds a RecyclerView that shows one vaccinated person: a header row with their details and a QR
 * code, then one row per vaccination record. The item view type is itself a layout resource id,
 * which onCreateViewHolder inflates directly, so position 0 always gets the head layout and every
 * later position the body layout. onBindViewHolder fills the same six text fields with person data
 * in the header and with record data in body rows, mapping body position p to records index p - 1.
 */
package com.garrenia.ui.vaccine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.login.listeners.AppUtils;
import app.ui.vaccine.VaccineCertificateListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.garrenia.model.VaccinatedUser;
import com.garrenia.model.VaccinationRecord;

import java.util.Collections;
import java.util.List;

import mm.com.hope.R;

public class VaccinationAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so until it is replaced only the header row shows; a null list
     * likewise yields just the header.
     */
    public List<VaccinationRecord> records;
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public VaccinatedUser user;
    public int vaccineType;

    public VaccinationAdapter(FragmentActivity activity, VaccinatedUser user,int type) {
        records = Collections.emptyList();
        fragmentManager = activity.getSupportFragmentManager();
        this.user = user;
        vaccineType = type;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three records give a count of 4, with positions 1 to 3
        // showing records 0 to 2.
        return records != null ? records.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.list_item_vaccine_head;
        }
        return R.layout.list_item_vaccine_body;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if(position ==0){
            // The QR payload is the user id plus a fixed offset, turned into decimal text,
            // Base64-encoded and appended to a certificate URL path after the vaccine type; for
            // user id 10 the text encoded is "1256".
            String timeStamp =  String.valueOf(user.getVaccinatedUserId() + 1246);
            byte[] timeStampBytes = timeStamp.getBytes();
            String encodedData = "https://web.vaccine-certificates.example/vaccination-certificate/"+vaccineType+"/"+new String(Base64.encode(timeStampBytes, 0));
            Context context = viewHolder.mImage.getContext();

            // QR code size from resources
            int imageSize = context.getResources().getDimensionPixelSize(R.dimen.qr_code_image_size);

            String qrData = encodedData;
            Bitmap bitmap = null;
            /*
            MultiFormatWriter.encode approach
             */
            BitMatrix result = null;
            int w;//Dimension.
            int h;//Dimension.
            int[] pixels;
            try {
                // Renders the payload as a square QR matrix at the size given by the dimension
                // resource; on failure the exception is printed, result stays null and the image
                // view receives a null bitmap.
                result = new MultiFormatWriter().encode(qrData, BarcodeFormat.QR_CODE, imageSize, imageSize, null);
            } catch (Exception iae) {
                iae.printStackTrace();
            }
            if (result != null) {
                w = result.getWidth();
                h = result.getHeight();
                pixels = new int[w * h];
                // Copies the matrix into a row-major color array, black for set modules and white
                // otherwise; row y starts at offset y * w.
                for (int y = 0; y < h; y++) {
                    int offset = y * w;
                    for (int x = 0; x < w; x++) {
                        pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                bitmap.setPixels(pixels, 0, imageSize, 0, 0, w, h);
            }

            viewHolder.mImage.setImageBitmap(bitmap);

            viewHolder.mtext1.setText(user.getVUserName());
            // Sex code 1 shows Male; any other value shows Female.
            viewHolder.mtext2.setText(user.getVSex()==1?"Male":"Female");
            viewHolder.mtext3.setText(String.valueOf(user.getVAge()));
            viewHolder.mtext4.setText(AppUtils.formatDate(user.getVDob()));
            viewHolder.mtext5.setText(user.getVNrc());
            viewHolder.mtext6.setText(user.getVPhone());
        }
        else {
            viewHolder.mtext1.setText(records.get(position - 1).getDose());
            viewHolder.mtext2.setText(AppUtils.formatDate(records.get(position - 1).getVaccinationDate()));
            viewHolder.mtext3.setText(records.get(position - 1).getVaccineDetailName());
            viewHolder.mtext4.setText(records.get(position - 1).getLotNoOfVaccine());
            viewHolder.mtext5.setText(records.get(position - 1).getVaccinationSite());
            // The status text is then colored by its trimmed value: Approved, Pending and Rejected
            // each get their own color, and any other status leaves the text color as it already
            // was.
            viewHolder.mtext6.setText(records.get(position - 1).getStatus());
            //Set color
            switch (records.get(position - 1).getStatus().trim()) {
                case "Approved":
                    viewHolder.mtext6.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.low_risk));
                    break;
                case "Pending":
                    viewHolder.mtext6.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.moderate_risk));
                    break;
                case "Rejected":
                    viewHolder.mtext6.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.high_risk));
                    break;
            }
            // The listener receives the adapter position, which is one more than the record index.
            viewHolder.button.setOnClickListener(new VaccineCertificateListener(this,position));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.qrImage)
        public ImageView mImage;
        @BindView(R.id.text1)
        public TextView mtext1;
        @BindView(R.id.text2)
        public TextView mtext2;
        @BindView(R.id.text3)
        public TextView mtext3;
        @BindView(R.id.text4)
        public TextView mtext4;
        @BindView(R.id.text5)
        public TextView mtext5;
        @BindView(R.id.text6)
        public TextView mtext6;
        @BindView(R.id.btn)
        public Button button;


        /**
         * ButterKnife binds the annotated fields through the
         * VaccinationAdapter$ViewHolder_ViewBinding class for this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
