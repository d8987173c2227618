/*
 * Shows a form for a vaccinated person's details (name, phone, birthday, age, address, gender,
 * remarks, and either NRC spinners or a passport field). It can then move on to
 * VaccinationFragment. onCreate reads the arguments set in newInstance; onViewCreated binds the
 * views, fills them from a stored VaccinatedUser with a non-zero id, and starts a state fetch.
 * Results arrive as EventBus events on the main thread while the fragment is registered from
 * onStart to onStop. A StateList fills the state spinner and starts a township fetch; a
 * TownshipList fills the township spinner; a VaccinatedUserLabel saves the user and may navigate;
 * an ErrorHolder shows its message.
 */
package com.garrenia.ui.vaccine;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.VaccinatedUser;

import app.payload.TownshipList;
import app.payload.ErrorHolder;
import app.payload.VaccinatedUserLabel;
import app.payload.StateList;
import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipsJob;
import app.login.listeners.AppUtils;
import app.ui.vaccine.StateAdapter;
import app.ui.vaccine.TownshipAdapter;
import app.ui.vaccine.BirthdayPickListener;
import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.util.MiscUtils;

import java.util.Calendar;
import java.util.List;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

public class VaccineAddRecordFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
  public VaccinatedUser user;
  /**
   * Index of the state whose townships are fetched as soon as the state list arrives, before the
   * user picks one.
   */
  public static final int defaultState = 0;
  @BindViews({R.id.vaccinationDate, R.id.vaccinationSite, R.id.vaccineLot, R.id.imageCard})
  public List<TextView> mCompulsoryFields;
  @BindView(R.id.radio_gender)
  public RadioGroup mGenderRadiogroup;
  @BindView(R.id.gender_male)
  public RadioButton mGenderMale;
  @BindView(R.id.gender_female)
  public RadioButton mGenderFemale;
  @BindView(R.id.nrcstate)
  public Spinner nrcState;
  @BindView(R.id.nrctype)
  public Spinner nrcType;
  @BindView(R.id.nrctownship)
  public Spinner nrcTownship;
  @BindView(R.id.nrc_radio_group)
  public RadioGroup mNrcRadioGroup;
  @BindView(R.id.nrc_or_passport_layout)
  public LinearLayout nrcLayout;
  @BindView(R.id.passport)
  public EditText mPassport;
  @BindView(R.id.phone)
  public EditText mPhoneNo;
  @BindView(R.id.remarks)
  public EditText mRemarks;
  @BindView(R.id.name)
  public EditText mName;
  @BindView(R.id.address)
  public EditText mAddress;
  @BindView(R.id.age)
  public TextView mAge;
  @BindView(R.id.birthday)
  public TextView mBirthday;
  @BindView(R.id.submit)
  public Button mSubmit;
  @BindView(R.id.nrc)
  public TextView mNrc;
  /**
   * Birth date taken from the stored user; onBirthdayClicked opens the picker on it when it is
   * set.
   */
  public DateTime dob;
  public ProgressDialog progressDialog;
  public int vaccineType;
  public int vaccinatedUserId;
  /**
   * Boxed, but onCreate always assigns both from the arguments with defaults, so they are non-null
   * after onCreate.
   */
  public Boolean shouldEdit;
  public Boolean goVaccinationFragment;
  public Unbinder unbinder;

  public VaccineAddRecordFragment() {
    // Required empty public constructor
  }

  /**
   * The four values go into the argument bundle so they survive fragment re-creation; onCreate
   * reads them back under the same keys.
   */
  public static VaccineAddRecordFragment newInstance(int vaccineType, Boolean shouldEdit,
      int vaccinatedUserId, Boolean goVaccinationFragment) {
    VaccineAddRecordFragment fragment = new VaccineAddRecordFragment();
    Bundle arg = new Bundle(1);
    arg.putInt("vaccineType", vaccineType);
    arg.putBoolean("shouldEdit", shouldEdit);
    arg.putInt("vaccinatedUserId", vaccinatedUserId);
    arg.putBoolean("goVaccinationFragment", goVaccinationFragment);
    fragment.setArguments(arg);
    return fragment;
  }

  /**
   * progressDialog must already exist. onViewCreated creates it, and the StateList handler that
   * calls this runs only after registration in onStart.
   */
  public final void loadTownships(int state) {
    if (MiscUtils.isNetworkConnected(getActivity())) {
      progressDialog.show();
      MyApplication.enqueueJob(new FetchTownshipsJob(state));
    } else {
      MiscUtils.showInternetRequiredSnackbar(getView());
    }
  }

  @OnClick(R.id.birthday)
  public void onBirthdayClicked() {
    // open datepicker
    Calendar present_day = Calendar.getInstance();
    // With no stored birth date, the picker opens on today's month and day one year earlier.
    present_day.add(Calendar.YEAR, -1);
    AbstractDateTime selectedDate = dob;
    if (selectedDate != null) {
      present_day.set(Calendar.YEAR, selectedDate.getYear());
      // Joda months run 1 to 12 and Calendar months run 0 to 11, hence the minus one: March is 3
      // in Joda and 2 in Calendar.
      present_day.set(Calendar.MONTH, dob.getMonthOfYear() - 1);
      present_day.set(Calendar.DAY_OF_MONTH, dob.getDayOfMonth());
    }
    DatePickerDialog dialog = new DatePickerDialog(getContext(),
        android.R.style.Theme_Holo_Light_Dialog, new BirthdayPickListener(this),
        present_day.get(Calendar.YEAR), present_day.get(Calendar.MONTH),
        present_day.get(Calendar.DAY_OF_MONTH));
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  @Override
  public void onCheckedChanged(final RadioGroup group, final int checkedId) {
    if (group == mGenderRadiogroup) {
      // Both radio groups share this listener, so the group is compared first. Male tints the
      // submit button with the male colour list; any other checked id gets the female one.
      ViewCompat.setBackgroundTintList((AppCompatButton) mSubmit, checkedId == R.id.gender_male
          ? AppCompatResources.getColorStateList(getContext(), R.color.gender_button_male)
          : AppCompatResources.getColorStateList(getContext(), R.color.gender_button_female));
    } else {
      // In the NRC group, only nrc_radio shows the state, type and township spinners; any other
      // choice shows the passport field instead.
      if (checkedId == R.id.nrc_radio) {
        nrcLayout.setVisibility(View.VISIBLE);
        mPassport.setVisibility(View.GONE);
      } else {
        nrcLayout.setVisibility(View.GONE);
        mPassport.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults apply when a key is missing: vaccine type 1, editable, user id 0, no navigation
    // onward.
    vaccineType = getArguments().getInt("vaccineType", 1);
    shouldEdit = getArguments().getBoolean("shouldEdit", true);
    vaccinatedUserId = getArguments().getInt("vaccinatedUserId", 0);
    goVaccinationFragment = getArguments().getBoolean("goVaccinationFragment", false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_vaccine_add, container, false);
  }

  @Override
  public void onDestroyView() {
    // unbinder is set only in onViewCreated, so the null check covers a view destroyed before
    // binding.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(StateList stateList) {
    // Because the subscription is sticky, a list posted before onStart registered is still
    // delivered at registration.
    StateAdapter adapter = new StateAdapter(this.getActivity(), R.layout.spinner_item_textview, stateList.states);
    adapter.setDropDownViewResource(R.layout.spinner_item_textview);
    nrcState.setAdapter(adapter);
    nrcState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking a state fetches the townships for that state's id, replacing the township
        // spinner's contents when they arrive.
        loadTownships(stateList.states.get(position).getStateId());
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // Precondition: states must be non-empty, since get(0) throws on an empty list. The dialog
    // shown for the state fetch stays up and is shown again here; the township result dismisses
    // it.
    loadTownships(stateList.states.get(defaultState).getStateId());
   // Removing the sticky event stops it from being redelivered on the next onStart, which would
   // rebuild the adapter and fetch townships again.
   EventBus.getDefault().removeStickyEvent(stateList);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering delivers any pending sticky events at once. onViewCreated has already run by
    // then, so the handlers can use the bound views and progressDialog.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    // The listeners are attached before the gender is checked below, so that check already tints
    // the submit button.
    mGenderRadiogroup.setOnCheckedChangeListener(this);
    mNrcRadioGroup.setOnCheckedChangeListener(this);

    // First fills the phone from the logged-in user's prefs; a stored vaccinated user overwrites
    // it below.
    mPhoneNo.setText(UserSession.readUserFromPrefs(getActivity()).getPhoneNumber());
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.dialog_please_wait));
    progressDialog.setIndeterminate(true);
    // Not cancelable, so only the township, label and error handlers close it.
    progressDialog.setCancelable(false);
    user = UserSession.getVaccinatedUser(getActivity());
    // Only a stored user with a non-zero id prefills the form; otherwise the fields keep their
    // layout defaults.
    if((user!=null) && (user!=null) && (user.getVaccinatedUserId()!=0)) {

      // A stored NRC number is shown in the passport field as state code/township
      // abbreviation(type)number. For example, "12", "ABC", "N" and "123456" give
      // "12/ABC(N)123456". The saved language "my" or "en" picks the label set; any other language
      // leaves the text empty.
      if (user.getVNrc() != null) {
        String data ="";
        if(AppUtils.getSavedLanguage(getContext()).equals("my")) {
          data=user.getStateNRCcode_MM() + "/" + user.getTownshipNRCabb_MM() + "(" + user.getNorAe_MM().trim() + ")" + user.getVNrc().trim();
        }
        else if(AppUtils.getSavedLanguage(getContext()).equals("en")){
          data=user.getStateNRCcode_EN() + "/" + user.getTownshipNRCabb_EN() + "(" + user.getNorAe().trim() + ")" + ""+user.getVNrc().trim();
        }

        mPassport.setText((data));
      } else
        mPassport.setText(user.getPassport());

      // With a stored user, the NRC spinners and the NRC/passport choice are hidden, and the
      // identity text appears only in the passport field.
      mPassport.setVisibility(View.VISIBLE);
      nrcLayout.setVisibility(View.GONE);
      mNrcRadioGroup.setVisibility(View.GONE);
      mName.setText(user.getVUserName().trim());
      mPhoneNo.setText(user.getVPhone().trim());
      dob = user.getVDob();
      mBirthday.setText(AppUtils.formatDate(user.getVDob()));
      mRemarks.setText(user.getRemark().trim());
      mNrc.setText(user.getVNrc() != null ? user.getVNrc().trim() : "");
      mAge.setText(String.valueOf(user.getVAge()));
      mAddress.setText(user.getVAddress().trim());
      // Sex code 1 checks male; any other value checks female.
      if (user.getVSex() == 1) {
        mGenderRadiogroup.check(mGenderMale.getId());
      } else {
        mGenderRadiogroup.check(mGenderFemale.getId());
      }
      // Read-only mode disables the inputs and the submit button and greys their text; mAge is
      // greyed but not disabled.
      if (!shouldEdit) {
        mAddress.setEnabled(false);
        mNrc.setEnabled(false);
        nrcState.setEnabled(false);
        nrcTownship.setEnabled(false);
        nrcType.setEnabled(false);
        mPassport.setEnabled(false);
        mBirthday.setEnabled(false);
        mRemarks.setEnabled(false);
        mGenderRadiogroup.setEnabled(false);
        mGenderFemale.setEnabled(false);
        mGenderMale.setEnabled(false);
        mName.setEnabled(false);
        mPhoneNo.setEnabled(false);
        mSubmit.setEnabled(false);
        mBirthday.setTextColor(Color.GRAY);
        mAge.setTextColor(Color.GRAY);
        mPassport.setTextColor(Color.GRAY);
        mAddress.setTextColor(Color.GRAY);
        mPhoneNo.setTextColor(Color.GRAY);
        mRemarks.setTextColor(Color.GRAY);
        mName.setTextColor(Color.GRAY);
      }
    }
    // The state fetch runs on every view creation, whether or not a stored user was loaded.
    if (MiscUtils.isNetworkConnected(getActivity())) {
      progressDialog.show();
      MyApplication.enqueueJob(new FetchStateListJob((BaseActivity) getActivity()));
    } else {
      MiscUtils.showInternetRequiredSnackbar(getView());
    }
    // Only the label changes here: the button reads Next when a saved result leads on to
    // VaccinationFragment.
    if (goVaccinationFragment) {
      mSubmit.setText(getString(R.string.Next));
    } else {
      mSubmit.setText(getString(R.string.submit));
    }
  }

  /**
   * Sticky, so townships fetched while the screen was stopped still arrive and close the dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(TownshipList townshipList) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    TownshipAdapter adapter = new TownshipAdapter(this.getActivity(), R.layout.spinner_item_textview,
        townshipList.townships);
    adapter.setDropDownViewResource(R.layout.spinner_item_textview);
    nrcTownship.setAdapter(adapter);
    EventBus.getDefault().removeStickyEvent(townshipList);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(final VaccinatedUserLabel event) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // Only a non-null user is saved; the navigation and toast below still run when it is null.
    if (event.user != null) {
      UserSession.saveVaccinatedUser(getActivity(), event.user);
    }
    if (goVaccinationFragment) {
      // The new fragment gets the vaccineType and vaccinatedUserId from this fragment's arguments,
      // not from event.user. It goes on the back stack so Back returns to this form.
      VaccinationFragment fragment = VaccinationFragment.newInstance(vaccineType, vaccinatedUserId);
      FragmentManager fm = getActivity().getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.replace(R.id.container, fragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
    }
    // TextUtils.isEmpty treats null as empty, so a missing label shows no toast.
    if (!TextUtils.isEmpty(event.label)) {
      Toast.makeText(getContext(), event.label, Toast.LENGTH_SHORT).show();
    }
    // Removed so that a later onStart does not save, navigate or show the toast a second time.
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Not sticky, so only errors posted while the fragment is registered reach this handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ErrorHolder errorHolder) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // errorHolder.error must be non-null; an empty or null message closes the dialog without a
    // toast.
    if (!TextUtils.isEmpty(errorHolder.error.getErrorMessage())) {
      Toast.makeText(getContext(), errorHolder.error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
  }
}
