package com.garrenia.ui.vaccine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.VaccinatedUser;

import app.payload.VaccineDoseInfoEvent;
import app.payload.ErrorHolder;
import app.payload.VaccinatedUserLabel;
import app.jobs.ShouldEditUserProfileJob;
import app.jobs.FetchVaccinatedUserJob;
import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main Vaccine View to user. One can see the options of view past immunisation record, view personal details
 * and add the immunisation records.
 *
 * <p>
 * For more details about the class, see {@link Fragment}, {@link VaccinationFragment} and {@link VaccineAddRecordFragment}
 *</p>
 *
 *@see Fragment
 *@see VaccinationFragment
 *@see VaccineAddRecordFragment
 * */
public class VaccineFragment extends Fragment implements View.OnClickListener {

  /**
   * Filled from VaccineDoseInfoEvent and passed to the screens opened from here.
   */
  public int userId;
  /**Type Name of Vaccine*/
  public int vaccineType;
  /**Progress Dialog of the Activity*/
  public ProgressDialog progressDialog;
  /**Record flag received with {@link VaccineDoseInfoEvent}*/
  public Boolean hasRecord;
  /** {@link VaccinatedUser} object for the data of Vaccinated User*/
  public VaccinatedUser vaccinatedUser;

  @BindView(R.id.viewLayout)
  public LinearLayout viewLayout;
  @BindView(R.id.personalInfoLayout)
  public LinearLayout personalInfoLayout;
  @BindView(R.id.addLayout)
  public LinearLayout addLayout;

  /**
   * Used when the arguments carry no "vaccineType".
   */
  private static final int defaultVaccineType = 1;

  /**
   * {@link butterknife.Unbinder} is used for butterknife purpose.
   */
  public Unbinder unbinder;

  /**
   * Default constructor.
   * <p>
   * Also see {@link Fragment#Fragment()}.
   */
  public VaccineFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments must be set. The activity always passes a bundle with "vaccineType".
    Bundle bundle = getArguments();
    vaccineType = bundle.getInt("vaccineType", defaultVaccineType);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_vaccine_info, container, false);
  }

  @Override
  public void onDestroyView() {
    // The unbinder is created in onViewCreated, and unbinding nulls the three layout fields.
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Sticky, so a result posted before onStart registers this fragment is still delivered. It is
   * removed at the end so it is not replayed on the next start.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(VaccinatedUserLabel vaccinatedUserLabel) {

    vaccinatedUser = vaccinatedUserLabel.user;

    if (vaccinatedUser != null) {
      // An id of 0 means no vaccinated user is stored yet, so the personal info option is hidden.
      if (vaccinatedUser.getVaccinatedUserId() == 0) {
        personalInfoLayout.setVisibility(View.GONE);
      } else {
        personalInfoLayout.setVisibility(View.VISIBLE);
      }
    }

    if (vaccinatedUser != null) {
      UserSession.saveVaccinatedUser(getActivity(), vaccinatedUser);
      MyApplication.enqueueJob(new ShouldEditUserProfileJob((BaseActivity) getActivity(), vaccinatedUser.getVaccinatedUserId(), 0));
    } else if (progressDialog != null) {
      progressDialog.dismiss();
    }

    EventBus.getDefault().removeStickyEvent(vaccinatedUserLabel);
  }

  @Override
  public void onResume() {
    // Refetches on every resume. On first display onViewCreated also fetches, so two requests are
    // sent.
    MyApplication.enqueueJob(new FetchVaccinatedUserJob((BaseActivity) getActivity(), (int) UserSession.readUserFromPrefs(getContext()).getUserId()));

    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Registered only between onStart and onStop. Non-sticky events posted while stopped are not
    // received.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Subscribe to sticky event received by EventBus.
   *
   * <p>
   * Besides, see {@link Subscribe}, {@link ThreadMode}
   *
   * @see Subscribe
   * @see ThreadMode
   * */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(VaccineDoseInfoEvent vaccineByUserLabel) {
    // Hide loading progress.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    // A null flag becomes false, so the add-record screen always gets a non-null value.
    hasRecord = vaccineByUserLabel.hasRecord;
    if (null != hasRecord) {
      hasRecord = vaccineByUserLabel.hasRecord;
    } else {
      hasRecord = false;
    }
    userId = vaccineByUserLabel.userId;
    EventBus.getDefault().removeStickyEvent(vaccineByUserLabel);
  }

  /**
   * Subscribe to event received by EventBus.
   *
   * <p>
   * Besides, see {@link ErrorHolder}, {@link Subscribe}, {@link ThreadMode}
   * </p>
   *
   * @see Subscribe
   * @see ThreadMode
   * @see ErrorHolder
   * */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ErrorHolder e) {
    // Hide loading progress.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // A null or empty message shows no toast.
    if (!TextUtils.isEmpty(e.error.getErrorMessage())) {
      Toast.makeText(getContext(), e.error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before any bound layout field is used below.
    unbinder = ButterKnife.bind(this, view);

    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.dialog_please_wait));
    progressDialog.setIndeterminate(true);
    // Not cancelable, so only the event handlers dismiss it.
    progressDialog.setCancelable(false);


    if (MiscUtils.isNetworkConnected(getActivity())) {
      progressDialog.show();
      MyApplication.enqueueJob(new FetchVaccinatedUserJob((BaseActivity) getActivity(), (int) UserSession.readUserFromPrefs(getContext()).getUserId()));
    } else {
      MiscUtils.showInternetRequiredSnackbar(getView());
    }

    addLayout.setOnClickListener(this);
    personalInfoLayout.setOnClickListener(this);
    viewLayout.setOnClickListener(this);
  }

  /**
   * Triggered if one of three options is clicked. Type of clicks are ViewLayout, adding immunisation
   * record and viewing user persona information.
   *
   * <p>
   * For more details, see {@link View.OnClickListener}
   * </p>
   *
   *@see View.OnClickListener
   * */
  @Override
  public void onClick(View v) {
    // Every option replaces the container and adds to the back stack, so Back returns here.
    if (v == viewLayout) {
      Bundle bundle = new Bundle(1);
      bundle.putInt("vaccineType", vaccineType);
      Fragment fragment = new VaccineViewFragment();
      fragment.setArguments(bundle);
      FragmentManager fm = getActivity().getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.replace(R.id.container, fragment);
      ft.addToBackStack(null);
      ft.commit();
    } else if (v == personalInfoLayout) {
      Fragment fragment = VaccineAddRecordFragment.newInstance(vaccineType, hasRecord, userId, false);
      FragmentManager fm = getActivity().getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.replace(R.id.container, fragment);
      ft.addToBackStack(null);
      ft.commit();
    }else if (v == addLayout) {
        // Add does nothing until the vaccinated user has arrived. With id 0 it opens the
        // add-record form with the flag true, and otherwise it opens the vaccination list.
        if (vaccinatedUser != null) {
          if (vaccinatedUser.getVaccinatedUserId() == 0) {
            Fragment fragment = VaccineAddRecordFragment.newInstance(vaccineType, hasRecord, userId, true);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.addToBackStack(null);
            ft.commit();
          } else {
            Fragment fragment = VaccinationFragment.newInstance(vaccineType, userId);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.addToBackStack(null);
            ft.commit();
          }
        }


    }
  }
}
