/*
 * Lets the signed-in user edit their profile. onViewCreated fills the form from the session user,
 * then starts background jobs that fetch states and townships. Results come back as EventBus
 * events that fill the states and townships lists, which the click handlers in
 * EditProfileFragment_ViewBinding show as pickers. The save menu item checks the required fields
 * and queues an UpdateProfileJob. Each job that shows progressDialog relies on a later success or
 * error event to dismiss it, and events arrive only between onStart and onStop.
 */
package com.garrenia.ui.profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.common.UserSession;
import app.payload.PasswordChangedEvent;
import app.payload.ProfileUpdatedEvent;
import app.payload.RequestErrorEvent;
import app.payload.PasswordChangeFailedEvent;
import app.payload.StateList;
import app.payload.TownshipList;
import app.payload.TownshipSnapshot;
import app.jobs.FetchStateListJob;
import app.jobs.FetchTownshipListJob;
import app.jobs.FetchTownshipsJob;
import app.jobs.UpdateProfileJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.util.EditTextUtils;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.model.Township;
import com.garrenia.model.UpdateProfile;
import com.garrenia.model.User;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EditProfileFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView, so the bound
	 * view fields are usable only between those two calls.
	 */
	public Unbinder unbinder;

	@BindView(R.id.nickname) public EditText mNickname;
	@BindView(R.id.fullname) public EditText mFullname;
	@BindView(R.id.sexImage) public ImageView sexImage;
	@BindView(R.id.gender_radiogroup) public RadioGroup mGenderRadiogroup;
	@BindView(R.id.birthday) public TextView mBirthday;
	@BindView(R.id.ic) public EditText mIC;
	@BindView(R.id.address) public EditText mAddress;
	/**
	 * The tag holds the selected State object and the text only displays it; save reads the tag,
	 * so a state counts as chosen only when a tag is set.
	 */
	@BindView(R.id.state_division) public TextView mState;
	@BindView(R.id.township) public TextView mTownship;

	/**
	 * Stays null until setBirthDate accepts a date, so a rejected or future date leaves the form
	 * without a birthday and save reports it as missing.
	 */
	public DateTime birthDate;
	/**
	 * Both lists start empty rather than null, so the pickers' isEmpty() checks trigger a fetch on
	 * first use; event handlers replace them with the fetched lists.
	 */
	public List<State> states = Collections.emptyList();
	public List<Township> townships = Collections.emptyList();

	/**
	 * Shown by the township loads and by save, and dismissed by the township, profile, password
	 * and error events.
	 */
	public ProgressDialog progressDialog;
	public static final int ZERO = 0;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Changes the default locale for the whole process, not just this screen, so date and
		// number formatting elsewhere also uses English.
		Locale.setDefault(Locale.ENGLISH);
		View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
		return view;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before any bound field is touched, because the fields below are null until the
		// binding assigns them.
		unbinder = ButterKnife.bind(this, view);
		setHasOptionsMenu(true);
		mGenderRadiogroup.setOnCheckedChangeListener(this);

		User user = UserSession.getCurrentUser(getActivity());
		mNickname.setText(user.getNickname());
		mFullname.setText(user.getFullName());
		// Gender code 1 checks the male button and any other value checks the female one.
		mGenderRadiogroup.check(user.getGender() == 1 ? R.id.gender_male : R.id.gender_female);
		if (user.getBirthday() != null) {
			// The stored birthday goes through the same future and age checks as a picked date, so
			// an invalid stored value leaves birthDate null.
			setBirthDate(DateTime.parse(user.getBirthday()));
		}
		if (user.getState() != null) {
			State state = user.getState();
			mState.setTag(state);
			mState.setText(state.toString());
			mState.setError(null);
		}
		if (user.getTownship() != null) {
			Township township = user.getTownship();
			mTownship.setTag(township);
			mTownship.setText(township.toString());
			mTownship.setError(null);
		}
		mIC.setText(user.getIC());
		mAddress.setText(user.getAddress());

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.dialog_please_wait));
		progressDialog.setIndeterminate(true);

		loadStates();
		// With a saved state, only that state's townships are fetched, otherwise the full township
		// list is fetched; either result lands in the townships field.
		if (mState.getTag() != null) loadTownshipsByState(((State) mState.getTag()).getStateId());
		else loadTownships();
	}

	public final void loadStates() {
		// No progress dialog here; the result arrives later as a sticky StateList event.
		if (MiscUtils.isNetworkConnected(getActivity()))
			MyApplication.enqueueJob(new FetchStateListJob((BaseActivity) getActivity()));
		else
			MiscUtils.showInternetRequiredSnackbar(getView());
	}

	public final void loadTownshipsByState(int stateId) {
		if (MiscUtils.isNetworkConnected(getActivity())) {
			progressDialog.show();
			MyApplication.enqueueJob(new FetchTownshipsJob(stateId));
		}
		else
			MiscUtils.showInternetRequiredSnackbar(getView());
	}

	public final void loadTownships() {
		if (MiscUtils.isNetworkConnected(getActivity())) {
			progressDialog.show();
			MyApplication.enqueueJob(new FetchTownshipListJob((BaseActivity) getActivity()));
		}
		else
			MiscUtils.showInternetRequiredSnackbar(getView());
	}

	@OnClick(R.id.birthday) public void onBirthdayClicked() {
		final Calendar calendar = Calendar.getInstance();
		// With no birth date set, the picker opens one year before today.
		calendar.add(Calendar.YEAR, -1);
		if (birthDate != null) {
			calendar.set(Calendar.YEAR, birthDate.getYear());
			// Joda months run 1 to 12 and Calendar months run 0 to 11, so month 3 from Joda
			// becomes 2 here.
			calendar.set(Calendar.MONTH, birthDate.getMonthOfYear() - 1);
			calendar.set(Calendar.DAY_OF_MONTH, birthDate.getDayOfMonth());
		}
		// The picker reports a 0-based month, hence m + 1, and withTimeAtStartOfDay turns the noon
		// value into local midnight to match the start-of-day comparison in setBirthDate.
		DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog,
				(v, y, m, d) -> setBirthDate(new DateTime(y, m + 1, d, 12, 0).withTimeAtStartOfDay()),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		datePickerDialog.show();
	}

	public final void setBirthDate(DateTime birthDate) {
		DateTime toDate = new DateTime().withTimeAtStartOfDay();
		// A future date clears the field, shows a toast and reopens the picker.
		if (birthDate.isAfter(toDate)) {
			this.birthDate = null;
			Toast.makeText(getActivity(), "Invalid birth date", Toast.LENGTH_LONG).show();
			onBirthdayClicked();
			return;
		}
		// Period counts only whole years, so a birthday that reaches 18 tomorrow yields 17 here
		// and is rejected.
		int ageInYears = new Period(birthDate, toDate).getYears();
		if (ageInYears < 18) {
			this.birthDate = null;
			Toast.makeText(getContext(), R.string.error_under_age, Toast.LENGTH_LONG).show();
			return;
		}
		mBirthday.setText(AppUtils.formatDate(birthDate));
		mBirthday.setError(null);
		this.birthDate = birthDate;
	}

	@Override public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.gender_male) {
			// The male button selects the first image; any other id, including -1 when the group
			// is cleared, selects the second.
			sexImage.setImageResource(2131231100);
		}
		else {
			sexImage.setImageResource(2131231017);
		}
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_edit_profile, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Every check runs before deciding, so all empty required fields show their errors at once; IC
	 * and address are optional and may be empty.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			mNickname.setError(null);
			mFullname.setError(null);
			mIC.setError(null);
			mAddress.setError(null);
			String nickname = EditTextUtils.getTrimmedText(mNickname);
			String fullname = EditTextUtils.getTrimmedText(mFullname);
			String ic = EditTextUtils.getTrimmedText(mIC);
			String address = EditTextUtils.getTrimmedText(mAddress);
			State state = (State) mState.getTag();
			Township township = (Township) mTownship.getTag();
			// Anything other than the male button, including no selection, is sent as gender 2.
			int gender = mGenderRadiogroup.getCheckedRadioButtonId() == R.id.gender_male ? 1 : 2;
			boolean cancel = false;
			UpdateProfile updateProfile = null;

			if (TextUtils.isEmpty(nickname)) {
				mNickname.setError(getString(R.string.error_field_required));
				cancel = true;
			}
			if (TextUtils.isEmpty(fullname)) {
				mFullname.setError(getString(R.string.error_field_required));
				cancel = true;
			}
			if (birthDate == null) {
				mBirthday.setError(getString(R.string.error_field_required));
				cancel = true;
			}
			if (state == null) {
				mState.setError(getString(R.string.error_field_required));
				cancel = true;
			}
			if (township == null) {
				mTownship.setError(getString(R.string.error_field_required));
				cancel = true;
			}
			if (!cancel) {
				updateProfile = new UpdateProfile()
						.withNickname(nickname)
						.withFullName(fullname)
						.withGender(gender)
						.withBirthday(new LocalDateTime(birthDate).toDateTime(DateTimeZone.UTC))
						.withStateId(state.getStateId())
						.withTownshipId(township.getTownshipId())
						.withIC(ic)
						.withAddress(address);
			}

			if (updateProfile != null) {
				MyApplication.enqueueJob(new UpdateProfileJob(updateProfile));
				progressDialog.show();
				MiscUtils.hideKeyboard(getActivity().getCurrentFocus());
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sticky delivery hands over the last posted StateList as soon as the fragment registers, so
	 * the list is ready again after returning to this screen.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onEventMainThread(StateList stateSnapshot) {
		states = stateSnapshot.states;
	}

	/**
	 * Non-sticky, so a full township list posted while the fragment is stopped is missed and the
	 * progress dialog stays until another township event arrives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(TownshipList townshipSnapshot) {
		if (progressDialog != null) progressDialog.dismiss();
		townships = townshipSnapshot.townships;
	}

	/**
	 * Sticky, so the last state-filtered township list is delivered again on each registration,
	 * replacing whatever townships held.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TownshipSnapshot townshipSnapshot) {
		if (progressDialog != null) progressDialog.dismiss();
		townships = townshipSnapshot.townships;
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ProfileUpdatedEvent profileUpdatedEvent) {
		progressDialog.dismiss();
		Toast.makeText(getContext(), "Update profile successfully!", Toast.LENGTH_SHORT).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(PasswordChangedEvent passwordChangedEvent) {
		progressDialog.dismiss();
		Toast.makeText(getContext(),  "Change password successfully!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A failed request only dismisses the dialog; field errors and entered values stay as they
	 * are.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(RequestErrorEvent requestErrorEvent) {
		progressDialog.dismiss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(PasswordChangeFailedEvent requestFailedEvent) {
		progressDialog.dismiss();
	}

	@Override public void onStart() {
		super.onStart();
		// Registration pairs with unregister in onStop; events posted while stopped are lost,
		// except sticky ones, which are redelivered here.
		EventBus.getDefault().register(this);
	}

	@Override public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override public void onPause() {
		super.onPause();
		((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
	}
}
