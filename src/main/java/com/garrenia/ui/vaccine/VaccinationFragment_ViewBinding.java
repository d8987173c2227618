/*
 * Binds a VaccinationFragment's views and click handlers to a layout. The constructor looks up
 * each required view in source, stores it in the fragment's fields, and attaches debounced
 * listeners to the date text, the submit button and the upload button. The submit handler checks
 * the site, lot, date and photo, builds an ordered list of eight strings, and queues a save job
 * when the device is online. The upload handler offers a three-choice photo dialog. unbind()
 * reverses the binding, clearing the fragment's fields and the listeners, and may run only once.
 */
package com.garrenia.ui.vaccine;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.VaccinatedUser;


import app.util.EditTextUtils;
import app.jobs.SaveVaccinationRecordJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.common.UserSession;
import app.ui.vaccine.VaccinePhotoOptionListener;
import app.util.MiscUtils;

import java.util.ArrayList;

import mm.com.hope.R;

public class VaccinationFragment_ViewBinding implements Unbinder {
  public VaccinationFragment target;

  /**
   * Kept so unbind() can remove the click listener set on it; the same view object also becomes
   * mVaccinationDate.
   */
  public View vaccinationDateView;

  public View submitView;

  public View uploadView;

  /**
   * Each lookup uses findRequiredView, which throws with the quoted description if the id is
   * absent from source. The layout must therefore contain every id used here before the fragment
   * can bind.
   */
  public VaccinationFragment_ViewBinding(final VaccinationFragment target, View source) {
    this.target = target;

    target.mVaccine = Utils.castView(Utils.findRequiredView(source, R.id.vaccine, "field 'mVaccine'"), R.id.vaccine, "field 'mVaccine'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vaccinationDate, "field 'mVaccinationDate' and method 'onVaccinationDateClicked'");
    target.mVaccinationDate = Utils.castView(view, R.id.vaccinationDate, "field 'mVaccinationDate'", TextView.class);
    vaccinationDateView = view;
    // DebouncingOnClickListener passes taps on through doClick. Here a tap opens the fragment's
    // own date handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVaccinationDateClicked();
      }
    });
    target.mVaccinationSite = Utils.castView(Utils.findRequiredView(source, R.id.vaccinationSite, "field 'mVaccinationSite'"), R.id.vaccinationSite, "field 'mVaccinationSite'", EditText.class);
    target.mVaccineLot = Utils.castView(Utils.findRequiredView(source, R.id.vaccineLot, "field 'mVaccineLot'"), R.id.vaccineLot, "field 'mVaccineLot'", EditText.class);
    // The submit view is cast only to check its type; the fragment gets no field for it, only the
    // click handler below.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClicked'");
    Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Any status other than the exact string "Pending" goes through validation and saving;
        // "Pending" only shows the pending-dose alert.
        if (!target.vaccineStatus.equals("Pending")) {
          // Errors left by a previous tap are cleared first, so a field the user has since filled
          // no longer shows its old error.
          for (int i=0,  count=target.mCompulsoryFields.size(); i<count; i++) {
            target.mCompulsoryFields.get(i).setError(null);
          }
          String site=EditTextUtils.getTrimmedText(target.mVaccinationSite);

          String lot=EditTextUtils.getTrimmedText(target.mVaccineLot);
          ArrayList<String> payload = new ArrayList<>();
          // stays null unless every required field is filled in
          ArrayList<String> request = null;

          // All four checks run even after one fails, so every empty field is marked on the same
          // tap rather than one per tap.
          boolean isError=false;

          if (android.text.TextUtils.isEmpty(site)) {
            target.mVaccinationSite.setError(target.getString(R.string.error_field_required));
            isError=true;
          }

          if (android.text.TextUtils.isEmpty(lot)) {
            target.mVaccineLot.setError(target.getString(R.string.error_field_required));
            isError=true;
          }

          if (target.mVaccinationDate==null || EditTextUtils.isTextViewEmpty(target.mVaccinationDate)){
            target.mVaccinationDate.setError(target.getString(R.string.error_field_required));
            isError=true;
          }

          // The photo counts as missing only when imagePath is null; its error is shown on
          // imageCard, which is one of the compulsory TextViews.
          if (target.imagePath == null) {
            target.imageCard.setError(target.getString(R.string.error_field_required));
            isError=true;
          }

          if (!isError){
            // The list carries no keys, so position alone identifies each entry: vaccinated user
            // id, profile user id, vaccine tag, dose text, site, formatted date, lot, image path.
            VaccinatedUser user=UserSession.getVaccinatedUser(target.getActivity());
            payload.add(String.valueOf(user.getVaccinatedUserId()));
            payload.add(String.valueOf(user.getUserProfile_UserId()));
            // The vaccine value is read from the tag on the selected row's view, not from the
            // selected item itself.
            payload.add(target.mVaccine.getSelectedView().getTag().toString());
            payload.add(target.spDose.getSelectedItem().toString());
            payload.add(site);
            payload.add(AppUtils.formatDate(target.selectedDate));
            payload.add(lot);
            payload.add(target.imagePath);
            request = payload;
          }

          // request is set only when validation passed, so invalid input queues nothing; when
          // offline, a snackbar is shown instead of queuing the job.
          if (request != null) {
            if (MiscUtils.isNetworkConnected(target.getActivity())) {
              target.progressDialog.show();
              MyApplication.enqueueJob(new SaveVaccinationRecordJob((BaseActivity) target.getActivity(), request));
            } else {
              MiscUtils.showInternetRequiredSnackbar(target.getView());
            }
          }
        }
        else
        {
          target.showPendingDoseAlert();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'mUpload' and method 'onUploaded'");
    Utils.castView(view, R.id.upload, "field 'mUpload'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same array is given to VaccinePhotoOptionListener as to the dialog, so the index the
        // dialog reports lines up with these labels.
        CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
        builder.setTitle("Upload Photo");
        builder.setItems(options, new VaccinePhotoOptionListener(target, options));
        builder.show();
      }
    });
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageCard = Utils.castView(Utils.findRequiredView(source, R.id.imageCard, "field 'imageCard'"), R.id.imageCard, "field 'imageCard'", TextView.class);
    target.spDose = Utils.castView(Utils.findRequiredView(source, R.id.dose, "field 'spDose'"), R.id.dose, "field 'spDose'", Spinner.class);
    // Builds the compulsory list from the date, site, lot and image-card views bound above, now
    // typed as TextView; the submit handler clears errors across this list.
    target.mCompulsoryFields = Utils.listFilteringNull(
        Utils.castView(Utils.findRequiredView(source, R.id.vaccinationDate, "field 'mCompulsoryFields'"), R.id.vaccinationDate, "field 'mCompulsoryFields'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.vaccinationSite, "field 'mCompulsoryFields'"), R.id.vaccinationSite, "field 'mCompulsoryFields'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.vaccineLot, "field 'mCompulsoryFields'"), R.id.vaccineLot, "field 'mCompulsoryFields'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.imageCard, "field 'mCompulsoryFields'"), R.id.imageCard, "field 'mCompulsoryFields'", TextView.class));
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call finds null
    // and throws instead of clearing twice.
    VaccinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVaccine = null;
    target.mVaccinationDate = null;
    target.mVaccinationSite = null;
    target.mVaccineLot = null;
    target.imageView = null;
    target.imageCard = null;
    target.spDose = null;
    target.mCompulsoryFields = null;

    // Removing the listeners drops the anonymous handlers, which capture target, so the views no
    // longer reach the fragment through them.
    vaccinationDateView.setOnClickListener(null);
    vaccinationDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
