/*
 * Shows the signed-in user's settings screen: profile details, a QR code of the medical id,
 * switches for online status and notifications, and links to password change, templates,
 * notifications and web pages. onCreateView inflates a layout stub chosen by role, onViewCreated
 * binds the views and wires the listeners, and onResume reloads the profile fields and QR code
 * from UserSession each time the screen returns. Between onStart and onStop the fragment is
 * registered on the default EventBus, whose events move the online switch, drive logout, dismiss
 * the progress dialog and report password changes. The online switch and its listener both go
 * through updateOnlineStatus, so state set from code does not start a server job.
 */
package com.garrenia.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;
import com.garrenia.lab_test.WebViewActivity;
import com.garrenia.model.User;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.notification.NotificationListActivity;
import com.garrenia.ui.template.TemplateActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import app.payload.FlagHolder;
import app.payload.Flag;
import app.payload.LogoutEvent;
import app.core.payload.LogoutFailedEvent;
import core.app.payload.LogoutSuccessEvent;
import core.app.payload.DeactivateFailedEvent;
import app.payload.PasswordChangedEvent;
import app.payload.ToggleFlag;
import app.payload.PatientCount;
import app.jobs.LogoutJob;
import app.jobs.SetOnlineStatusJob;
import app.ui.base.BaseActivity;
import app.ui.home.items.DismissClickListener;
import app.ui.home.items.LoginClickListener;
import app.login.listeners.AppUtils;
import app.common.UserSession;

import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment {
    @BindView(R.id.medical_id)
    public ImageView mMedicalId;
    @BindView(R.id.nickname)
    public TextView mNickname;
    @BindView(R.id.edit)
    public TextView mEditProfile;
    @BindView(R.id.email)
    public TextView mEmail;
    @BindView(R.id.phone)
    public TextView mPhone;
    /**
     * The binding looks this view up with findViewById rather than as a required view, so it can
     * be null when the inflated stub lacks it; every use here checks for null first.
     */
    @BindView(R.id.online_status)
    public SwitchCompat mOnlineStatus;
    @BindView(R.id.image)
    public ImageView mProfilePic;
    @BindView(R.id.imagePlaceHolder)
    public FrameLayout mImagePH;
    @BindView(R.id.app_ver)
    public TextView mVersion;
    @BindView(R.id.userid)
    public TextView mUserId;
    @BindView(R.id.hope_url)
    public TextView mHopeUrl;

    @BindView(R.id.position_name)
    public TextView positionName;
    @BindView(R.id.company_name)
    public TextView companyName;


    @BindView(R.id.notification_on_off)
    public SwitchCompat notification_on_off;

    /**
     * Public so other objects can show it; the logout, deactivate and password event handlers
     * below dismiss it when that work ends.
     */
    public ProgressDialog progressDialog;

    public Unbinder unbinder;

    /**
     * Holds the pending QR render so that onDestroy can cancel it.
     */
    public AsyncTask medicalIdTask;

    /**
     * The "Sharepref" store, opened in onViewCreated; its "notification" int backs the
     * notification switch.
     */
    public SharedPreferences preferences;

    /**
     * Sets the switch without firing onlineStatusListener: the listener is removed, the state is
     * set, then the listener is put back. Without the removal, every event-driven update would
     * enqueue another SetOnlineStatusJob, and the offline revert in the listener would call the
     * listener again.
     */
    public final void updateOnlineStatus(boolean checked) {
        if (mOnlineStatus != null) {
            mOnlineStatus.setOnCheckedChangeListener(null);
            mOnlineStatus.setChecked(checked);
            mOnlineStatus.setOnCheckedChangeListener(onlineStatusListener);
        }
    }

    /**
     * Doctors see their profile photo in the placeholder frame and no QR code. Other users with a
     * non-empty medical id get a QR code rendered off the main thread. Everyone else gets an
     * empty, hidden QR view. Runs from onResume and on every PatientCount event.
     */
    public final void updateMedicalIdView() {
        final User user = UserSession.getCurrentUser(getActivity());
        PatientCount patientCount = EventBus.getDefault().getStickyEvent(PatientCount.class);
       // An empty id becomes null, so the single TextUtils.isEmpty check below covers both cases.
       final String medicalIdText =
                user.getMedicalId() != null && !user.getMedicalId().isEmpty() ? user.getMedicalId() : null;
        if (UserSession.isDoctor(getContext())) {
            mImagePH.setVisibility(View.VISIBLE);
            AppUtils.loadThumbnail(mProfilePic, user.getPhoto(), R.drawable.placeholder);
            
            mMedicalId.setImageBitmap(null);
            mMedicalId.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(medicalIdText)) {
            // Renders the medical id as a QR code off the main thread
            medicalIdTask = new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... voids) {
                    MultiFormatWriter codeWriter = new MultiFormatWriter();
                    BitMatrix bitMatrix;
                    // Asks for a square of this many pixels. Width and height are read back from
                    // the matrix below and not assumed.
                    int size = getResources().getDimensionPixelSize(R.dimen.qr_code_image_size);
                    try {
                        bitMatrix = codeWriter.encode(medicalIdText, BarcodeFormat.QR_CODE, size, size, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    // Fills the pixels row by row: offset advances by one row width per y, so
                    // pixel (x, y) lands at y * width + x. For example, with width 200, pixel (3,
                    // 2) goes to index 403.
                    int SIZE = bitMatrix.getWidth(), height = bitMatrix.getHeight();
                    int[] pixels = new int[SIZE * height];
                    int offset = 0;
                    for (int y = 0; y < height; y++, offset += SIZE) {
                        for (int x = 0; x < SIZE; x++) {
                            pixels[offset + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                        }
                    }
                    // RGB_565 has no alpha channel. That is enough for an opaque two-colour code
                    // and uses half the memory of ARGB_8888.
                    final Bitmap bitmap = Bitmap.createBitmap(SIZE, height, Bitmap.Config.RGB_565);
                    bitmap.setPixels(pixels, 0, size, 0, 0, SIZE, height);
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The task can finish after unbind has nulled mMedicalId or while the activity
                    // is closing, and in either case the view is left alone.
                    if (mMedicalId != null && bitmap != null && !getActivity().isFinishing()) {
                        mMedicalId.setVisibility(View.VISIBLE);
                        mMedicalId.setImageBitmap(bitmap);
                    }
                }
            }.execute();

        } else {
            mMedicalId.setImageBitmap(null);
            mMedicalId.setVisibility(View.GONE);
        }
    }

    @Optional
    @OnClick({R.id.notification,
            R.id.editPassword,
            R.id.about,
            R.id.contact,
            R.id.templates
    })
    public void onClick(final View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.editPassword:
                // Changing the password needs a connection. When offline, only the snackbar is
                // shown.
                if (MiscUtils.isNetworkConnected(getActivity())) {
                    View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_password, null);
                    final TextInputLayout passwordLayout = layout.findViewById(R.id.input_layout_password);
                    final TextInputLayout confirmPasswordLayout = layout.findViewById(R.id.input_layout_confirm_password);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setTitle(R.string.change_password);
                    dialogBuilder.setView(layout);
                    // Because the dialog is not cancelable, back presses and outside taps leave it
                    // open; only the two layout buttons, which are both given the dialog, can
                    // close it.
                    dialogBuilder.setCancelable(false);
                    AlertDialog dialog = dialogBuilder.create();
                    layout.findViewById(R.id.button_negative).setOnClickListener(new DismissClickListener(dialog));
                    // LoginClickListener receives this fragment, both input layouts and the
                    // dialog, so it can read the two password fields and close the dialog itself.
                    layout.findViewById(R.id.button_positive).setOnClickListener(new LoginClickListener(this, passwordLayout, confirmPasswordLayout, dialog));
                    dialog.show();
                } else {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                }
                break;
            case R.id.about:
                MiscUtils.openCustomTab(
                        getActivity(),
                        MiscUtils.createCustomTabsIntentBuilder(getContext()),
                        Uri.parse(getString(R.string.about_us_url))
                );
                break;
            case R.id.contact:
                MiscUtils.openCustomTab(
                        getActivity(),
                        MiscUtils.createCustomTabsIntentBuilder(getContext()),
                        Uri.parse("https://clinic-app.example/contact-us/")
                );
                break;
            case R.id.notification:
                NotificationListActivity.start(getActivity());
                break;
            case R.id.templates:
                intent = new Intent(getActivity(), TemplateActivity.class);
                // Scales the new activity up from the clicked view's own bounds, starting at its
                // top-left corner (0, 0 relative to the view).
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(
                        v,
                        0
                        , 0,
                        v.getWidth(),
                        v.getHeight()
                );
                ContextCompat.startActivity(getActivity(), intent, compat.toBundle());
                break;
        }
    }

    /**
     * Role 2 gets the doctor stub and role 4 gets no view at all. Every other role gets the
     * patient stub. The stub is inflated before returning so that the views inside it exist when
     * onViewCreated binds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent;
        parent = inflater.inflate(R.layout.fragment_settings, container, false);
        int layoutId;
        switch (UserSession.getCurrentUser(getContext()).getRole()) {
            case 2:
                layoutId = R.layout.stub_settings_doctor;
                break;
            case 4:
                // Returning null means there is no view, so onViewCreated does not run and nothing
                // is bound; onResume skips role 4 for the same reason.
                return null;
            default:
                layoutId = R.layout.stub_settings_patient;
                break;
        }
        ViewStub viewStub = parent.findViewById(R.id.stub_settings);
        viewStub.setLayoutResource(layoutId);
        viewStub.inflate();
        viewStub.getLayoutResource();
        return parent;
    }

    /**
     * When online, this queues a SetOnlineStatusJob with the host cast to BaseActivity, so the
     * host must be a BaseActivity; the outcome comes back as a Flag or ToggleFlag event. When
     * offline, it puts the switch back to its previous state through updateOnlineStatus, which
     * does not call this listener again.
     */
    public CompoundButton.OnCheckedChangeListener onlineStatusListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (MiscUtils.isNetworkConnected(compoundButton.getContext())) {
                MyApplication.enqueueJob(new SetOnlineStatusJob((BaseActivity) getActivity(), checked));
            } else {
                updateOnlineStatus(!checked);
                MiscUtils.showInternetRequiredSnackbar(getView());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the QR render with interruption, then clears the reference so the task is not
        // cancelled a second time.
        if (medicalIdTask != null) {
            medicalIdTask.cancel(true);
            medicalIdTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null when onViewCreated never ran, as with the null view returned for
        // role 4.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Sticky, so a LogoutEvent posted while the fragment is unregistered arrives at the next
     * registration in onStart. Removing it after queueing the job stops later registrations from
     * starting a second LogoutJob.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LogoutEvent event) {
        MyApplication.enqueueJob(new LogoutJob(UserSession.getToken(getActivity())));
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagHolder flag) {
        if (flag.flag) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Intent intent = new Intent(getContext(), SplashScreenActivity.class);
            // makeRestartActivityTask clears the current task and makes the splash screen its new
            // root, so back cannot return to settings.
            intent = Intent.makeRestartActivityTask(intent.getComponent());
            getContext().startActivity(intent);


            getActivity().finish();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutFailed(LogoutFailedEvent event) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Role 4 has no bound views, so it is skipped. For other roles the fields are refreshed on
        // every resume, so changes made on other screens show when the user returns.
        if (UserSession.getCurrentUser(getContext()).getRole() != 4) {
            User user = UserSession.getCurrentUser(getActivity());
            // Doctors are shown by full name, all others by nickname.
            mNickname.setText(UserSession.isDoctor(getContext()) ? user.getFullName() : user.getNickname());
            mUserId.setText(String.format(Locale.ENGLISH, "User ID: %s", String.valueOf(user.getUserId())));
            // The username stands in as the phone number when none is set.
            String phone = user.getPhoneNumber() != null ? user.getPhoneNumber() : user.getUserName();
            mPhone.setText(phone);
            // The username is shown as an email only when it is set and does not contain the
            // placeholder domain checked here; otherwise the email row is hidden.
            if (user.getUserName() != null && !user.getUserName().contains("userdomain.example")) {
                mEmail.setVisibility(View.VISIBLE);
                mEmail.setText(user.getUserName());
            } else {
                mEmail.setVisibility(View.GONE);
            }
            // Edit profile is offered to role 3 only.
            mEditProfile.setVisibility(UserSession.getCurrentUser(getContext()).getRole() == 3 ?
                    View.VISIBLE : View.GONE);


            ColorStateList mColorState;
            int userGender = user.getGender();

            // A gender value of 1 gets the main font colour. Any other value, including an unset
            // one, gets the female tint.
            if (userGender == 1) {
                mColorState = AppCompatResources.getColorStateList(getContext(), R.color.color_main_font);
            }
            // FEMALE
            else {
                mColorState = AppCompatResources.getColorStateList(getContext(), R.color.gender_button_female);

            }
            ViewCompat.setBackgroundTintList(mEditProfile, mColorState);
            updateMedicalIdView();
            if (mOnlineStatus != null) {
                updateOnlineStatus(user.isIsOnline());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to while the
        // fragment is started. The sticky PatientCount and LogoutEvent are delivered again at each
        // registration.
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
        // Must come before any bound field is used below; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (mOnlineStatus != null) {
            mOnlineStatus.setOnCheckedChangeListener(onlineStatusListener);
        }
         preferences = getActivity().getSharedPreferences("Sharepref", 0);
        mVersion.setText("Beta version 2.2.1");
        // Company and position lines are toggled only for a logged-in role 3 user. For other roles
        // they keep their layout visibility.
        if (UserSession.isLoggedIn(getActivity()) && UserSession.getCurrentUser(getActivity()).getRole() == 3) {
            User user = UserSession.getCurrentUser(getActivity());
            if(user.isCorporate()){
                positionName.setVisibility(View.VISIBLE);
                companyName.setVisibility(View.VISIBLE);

                positionName.setText(user.getPositionName());
                companyName.setText(user.getCorporateName());
            }else{
                positionName.setVisibility(View.GONE);
                companyName.setVisibility(View.GONE);

            }
        }

        // Opens main_url in WebViewActivity, passing the URL in "content" and a VIEW action in
        // "action", scaling the new screen up from the link's position.
        mHopeUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                String url = getResources().getString(R.string.main_url);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("content", url);
                intent.putExtra("action", "android.intent.action.VIEW");
                context.startActivity(intent,
                        ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
            }
        });


        // 2 = notifications on, 1 = off, anything else counts as on
        if(preferences.getInt("notification",0) == 2){
            notification_on_off.setChecked(true);
        }
        else if(preferences.getInt("notification",0) == 1){
            notification_on_off.setChecked(false);
        }
        else{
            notification_on_off.setChecked(true);
        }


        // This listener is attached only after the stored state has been applied, so restoring the
        // switch does not write the preference back. commit() writes synchronously on the main
        // thread.
        notification_on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    preferences.edit().putInt("notification", 2).commit();

                }else{
                    preferences.edit().putInt("notification", 1).commit();

                }
            }
        });

    }

    /**
     * Applies the confirmed online state without going through onlineStatusListener, so no new job
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Flag event) {
        updateOnlineStatus(event.enabled);
    }

    /**
     * A failed status change: the switch is set to the opposite of event.enabled and a snackbar
     * reports the failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleFlag event) {
        updateOnlineStatus(!event.enabled);
        Snackbar.make(getView(), "Failed to change Online Status.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Clears the local session, closes the dialog and restarts at the splash screen. Clearing the
     * task also removes this fragment's activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutSuccessEvent event) {
        UserSession.logout(getActivity());
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        startActivity(Intent.makeRestartActivityTask(new Intent(getActivity(), SplashScreenActivity.class).getComponent()));
    }

    /**
     * On a failed deactivation the dialog closes and the user is told, while the session stays as
     * it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeactivateFailedEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Snackbar.make(getView(), "Failed to Deactivate account.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Sticky, so it runs right after registration with the latest count and again on each new
     * post, rebuilding the photo or QR view each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(PatientCount event) {
        updateMedicalIdView();
    }

    /**
     * There is no null check here, so progressDialog must already be set when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PasswordChangedEvent event) {
        Toast.makeText(getActivity(), "Your password had been changed", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }
}
