/*
 * Shows a form for adding a vaccination record for one vaccinated user and vaccine type, both read
 * from the fragment arguments. Once the view exists it enqueues a job that fetches vaccine details
 * and keeps a non-cancelable progress dialog up until an EventBus event arrives; the handlers for
 * errors, the vaccine list, saved records and dose info each dismiss that dialog. The vaccine
 * spinner is filled from the list event, the dose spinner's default comes from the dose info
 * event, and a saved-records event replaces this screen with a verification fragment. A photo is
 * taken with the camera or picked from the gallery, its path kept in imagePath and shown scaled
 * down in imageView.
 */
package com.garrenia.ui.vaccine;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Vaccine;

import app.payload.VaccineList;
import app.payload.VaccineDoseInfoEvent;
import app.payload.ErrorHolder;
import app.payload.VaccinationRecordList;
import app.jobs.FetchVaccineDetailsJob;
import app.ui.vaccine.VaccineDetailSelectListener;
import app.ui.vaccine.VaccineDetailAdapter;
import app.ui.vaccine.VaccineVerificationFragment;
import app.ui.vaccine.VaccineStatusAdapter;
import app.ui.vaccine.VaccinationDateListener;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class VaccinationFragment extends Fragment {

    public Unbinder unbinder;
    public ProgressDialog progressDialog;
    public DateTime selectedDate;
    public List<Vaccine> vaccines;
    public int vaccineType;
    public int vaccinatedUserId;
    /**
     * Dose labels in spinner order; the selection indexes used in the dose info handler refer to
     * positions 0 to 2 of this array.
     */
    public final String[] doses = {"1st Dose", "2nd Dose", "Booster"};
    public String vaccineStatus;
    /**
     * Absolute path of the current photo, set when a camera file is created or a gallery image is
     * picked, and read back when decoding it.
     */
    public String imagePath;

    @BindView(R.id.vaccinationDate)
    public TextView mVaccinationDate;
    @BindView(R.id.vaccine)
    public Spinner mVaccine;
    @BindView(R.id.vaccinationSite)
    public EditText mVaccinationSite;
    @BindView(R.id.vaccineLot)
    public EditText mVaccineLot;
    @BindView(R.id.dose)
    public Spinner spDose;
    @BindViews({R.id.vaccinationDate, R.id.vaccinationSite, R.id.vaccineLot, R.id.imageCard})
    public List<TextView> mCompulsoryFields;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.imageCard)
    public TextView imageCard;

    /**
     * Stores both ids in the arguments so they survive recreation of the fragment; onCreate reads
     * them back.
     */
    public static VaccinationFragment newInstance(int vaccineType, int vaccinatedUserId) {
        VaccinationFragment fragment = new VaccinationFragment();
        Bundle args = new Bundle(1);
        args.putInt("vaccineType", vaccineType);
        args.putInt("vaccinatedUserId", vaccinatedUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to vaccine type 1 and user id 0.
        vaccineType = getArguments().getInt("vaccineType", 1);
        vaccinatedUserId = getArguments().getInt("vaccinatedUserId", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vaccination, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        // unbinder is only set in onViewCreated, so it can still be null here if the view was
        // destroyed before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick
    public void onVaccinationDateClicked() {
        // With no date chosen yet the picker opens one year before today; otherwise it opens on
        // the selected date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        if (selectedDate != null) {
            calendar.set(Calendar.YEAR, selectedDate.getYear());
            // Joda months run 1 to 12 while Calendar months run 0 to 11, so March (3) becomes
            // Calendar month 2.
            calendar.set(Calendar.MONTH, selectedDate.getMonthOfYear() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDate.getDayOfMonth());
        }
        DatePickerDialog dialog =
                new DatePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog,
                        new VaccinationDateListener(this), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, not in onCreateView, so the annotated views are usable only from
        // this point on; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(getString(R.string.add_record));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Offline, no job is queued and the vaccine spinner stays empty; only a snackbar is shown.
        if (MiscUtils.isNetworkConnected(getActivity())) {
            progressDialog.show();
            MyApplication.enqueueJob(new FetchVaccineDetailsJob((BaseActivity) getActivity(),
                    vaccineType));
        }
        else {
            MiscUtils.showInternetRequiredSnackbar(getView());
        }

        // Reset before onStart registers with EventBus, so a sticky vaccine list delivered on
        // registration replaces this empty list rather than being overwritten by it.
        vaccines = new ArrayList<>();
        mVaccine.setOnItemSelectedListener(new VaccineDetailSelectListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to the started state;
        // a sticky event posted while stopped is still delivered when registration resumes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder holder) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The toast appears only when the error carries a non-empty message; the dialog is
        // dismissed either way.
        if (!TextUtils.isEmpty(holder.error.getErrorMessage())) {
            Toast.makeText(getContext(), holder.error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VaccineList holder) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ArrayAdapter<Vaccine> adapter = new VaccineDetailAdapter(getActivity(),
                R.layout.spinner_item_textview,holder.vaccines);
        adapter.setDropDownViewResource(R.layout.spinner_item_textview);
        mVaccine.setAdapter(adapter);
        vaccines = holder.vaccines;
        // Removing the sticky event stops it from being delivered again on the next registration,
        // such as after coming back to this fragment.
        EventBus.getDefault().removeStickyEvent(holder);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VaccinationRecordList holder) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        VaccineVerificationFragment fragment = new VaccineVerificationFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Swaps the container's content for the verification screen and adds the change to the
        // back stack, so Back returns to this form.
        fragmentTransaction.replace(R.id.container,fragment,"Verification");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        EventBus.getDefault().removeStickyEvent(holder);
    }

    //take the status and dose and pass it to logic
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VaccineDoseInfoEvent holder) {
        spDose.setVisibility(View.VISIBLE);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Stored trimmed for showPendingDoseAlert, which must run after this assignment.
        vaccineStatus = holder.status.trim();
        showPendingDoseAlert();
        EventBus.getDefault().removeStickyEvent(holder);

         /*
        Pass status and dose no. to vaccine status adapter,
        then set the default dose for picker based on status
         */

        ArrayAdapter<String> vaccineDoseAdapter = new VaccineStatusAdapter(getActivity(),
                R.layout.spinner_item_textview,doses,holder.dose,holder.status);
        vaccineDoseAdapter.setDropDownViewResource(R.layout.spinner_item_textview);
        spDose.setAdapter(vaccineDoseAdapter);

        // Approved moves the default to the next dose: "1st Dose" selects index 1 (2nd Dose),
        // while "2nd Dose" and "Booster" both select index 2 (Booster), the last entry. Pending
        // and any other status set no selection here.
        if(holder.status.equals("Approved")){
            switch (holder.dose){
                case "1st Dose":
                    spDose.setSelection(1);
                    break;
                case "2nd Dose":
                    spDose.setSelection(2);
                    break;
                case "Booster":
                    spDose.setSelection(2);
                    break;
                case "No Dose":
                    spDose.setSelection(0);
            }
        }
        else if(holder.status.equals("Rejected")){
            // Rejected keeps the same dose so it can be entered again: "2nd Dose" selects index 1,
            // and "No Dose" selects index 0.
            switch (holder.dose){
                case "1st Dose":
                    spDose.setSelection(0);
                    break;
                case "2nd Dose":
                    spDose.setSelection(1);
                    break;
                case "Booster":
                    spDose.setSelection(2);
                    break;
                case "No Dose":
                    spDose.setSelection(0);
            }
        }
        else if(holder.status.equals("No Status"))
            spDose.setSelection(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the camera permission; when granted, capture starts straight away.
        if(requestCode == 100){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(),"camera permission granted",Toast.LENGTH_SHORT).show();
                dispatchTakePictureIntent();
            } else {
                Toast.makeText(getActivity(),"camera permission denied",Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == 200){
            // Request code 200 is the storage permission; when granted it opens the gallery picker
            // with request code 2, which onActivityResult handles.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(),"write external storage permission granted",Toast.LENGTH_SHORT).show();
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto , 2);
            } else {
                Toast.makeText(getActivity(),"write external storage permission denied",Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is a camera capture written to imagePath; request code 2 is a gallery
        // pick.
        if (requestCode == 1) {
            if(resultCode == getActivity().RESULT_OK){
                // Get the dimensions of the View
                int targetW = imageView.getWidth();
                int targetH = imageView.getHeight();

// Get the dimensions of the bitmap
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // The first pass reads only the image bounds without allocating pixels.
                bmOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(imagePath, bmOptions);
                int photoW = bmOptions.outWidth;
                int photoH = bmOptions.outHeight;

// Determine how much to scale down the image
                int scaleFactor = Math.max(1, Math.min(photoW / targetW, photoH / targetH));

// Decode the image file into a Bitmap sized to fill the View
                bmOptions.inJustDecodeBounds = false;
                // The scale factor is the largest whole-number shrink that still covers the view
                // on both axes, at least 1: a 4000x3000 photo in an 800x800 view gives min(5, 3) =
                // 3.
                bmOptions.inSampleSize = scaleFactor;
                bmOptions.inPurgeable = true;

                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                imageView.setImageBitmap(bitmap);
            }
        }else if (requestCode == 2) {
            if (resultCode == getActivity().RESULT_OK) {
                Uri uri = data.getData();
                // Asks the content resolver for the file path column of the picked image, then
                // decodes the file at that path.
                String[] filePath = { MediaStore.Images.Media.DATA };
                if (null != uri) {
                    Cursor cursor = getActivity().getContentResolver().
                            query(uri, filePath, null, null, null);

                    if (null != cursor) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        imagePath = cursor.getString(columnIndex);
                        BitmapFactory.Options pickOptions = new BitmapFactory.Options();
                        pickOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, pickOptions);
                        // Same sampling rule as the camera branch, but each view dimension is
                        // floored at 1 so the division stays defined before layout; a 3000x2000
                        // image in a 600x500 view samples by min(5, 4) = 4.
                        pickOptions.inSampleSize = Math.max(1, Math.min(
                                pickOptions.outWidth / Math.max(1, imageView.getWidth()),
                                pickOptions.outHeight / Math.max(1, imageView.getHeight())));
                        pickOptions.inJustDecodeBounds = false;
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, pickOptions));
                        cursor.close();
                    }
                }
            }
        }
    }

    public final void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        // If the file cannot be created, the exception is printed, photoFile stays null and no
        // camera intent starts.
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {

            // The camera app writes into this content URI; the authority string has to match a
            // FileProvider registered by the app.
            Uri photoURI = FileProvider.getUriForFile(
                    getActivity(),
                    "com.telemed.app.provider",
                    photoFile);
            imagePath = photoFile.getAbsolutePath();

            // EXTRA_OUTPUT makes the camera save the full-size image to that file, so
            // onActivityResult decodes it from imagePath rather than reading the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1);
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The file name is built from a timestamp to the second.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // createTempFile appends its own characters to the prefix, so two files made in the same
        // second still differ; the file lives in the app-specific external Pictures directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        );
        imagePath = image.getAbsolutePath();
        return image;
    }


    public final void showPendingDoseAlert()
    {
        // vaccineStatus must be set before this call; only "Pending" shows the long toast, and any
        // other status shows nothing.
        if(vaccineStatus.equals("Pending")){
            Toast.makeText(getContext(), getResources().getString(R.string.vaccine_dose_pending_alert),
                    Toast.LENGTH_LONG).show();
        }
    }
}
