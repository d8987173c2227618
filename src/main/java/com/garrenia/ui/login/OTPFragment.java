/*
 * Verifies the sign-up phone code for the user held in UserSession, or asks for a new code. Verify
 * and resend answer with the same OtpEvent and OtpFailedEvent, so the resendPending flag, set just
 * before each job is queued, decides how an answer is read. A verified code opens home in a fresh
 * task. A resend answer only shows a message and keeps the user on this page.
 */
package com.garrenia.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garrenia.MyApplication;
import com.garrenia.model.OTP;
import com.garrenia.model.User;
import com.garrenia.ui.home.HomeActivity;

import app.common.UserSession;
import app.core.payload.OtpEvent;
import app.core.payload.OtpFailedEvent;
import app.jobs.ResendOtpJob;
import app.jobs.VerifyOtpJob;
import app.payload.ErrorHolder;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Last page of patient and doctor sign-up: the code sent by SMS verifies the new account's phone,
 * then home opens. The account was saved by the sign-up job.
 */
public class OTPFragment extends Fragment {

    public static final String ARG_TYPE = "type";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate and stays null when the fragment has no arguments.
     */
    public String type;
    /** True while a resend is waiting for its answer, which comes as the same events as a verify. */
    public boolean resendPending;
    public EditText otpView;
    public ProgressDialog progressDialog;

    public static OTPFragment newInstance(String type, String param2) {
        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        otpView = (EditText) view.findViewById(R.id.otp);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setCancelable(false);

        view.findViewById(R.id.verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = otpView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    otpView.setError(getString(R.string.error_field_required));
                    return;
                }
                if (!MiscUtils.isNetworkConnected(getActivity())) {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                    return;
                }
                OTP otp = new OTP();
                // The code is checked against the user saved in the session by the sign-up job.
                otp.setUserId(UserSession.getCurrentUser(getActivity()).getUserId());
                otp.setOTP(code);
                progressDialog.show();
                // Cleared here so the coming answer is read as a verification, even after an
                // earlier resend.
                resendPending = false;
                MyApplication.enqueueJob(new VerifyOtpJob((BaseActivity) getActivity(), otp));
            }
        });
        view.findViewById(R.id.resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MiscUtils.isNetworkConnected(getActivity())) {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                    return;
                }
                User user = UserSession.getCurrentUser(getActivity());
                progressDialog.show();
                // Set before queueing, so the answer is read as a resend when it arrives.
                resendPending = true;
                MyApplication.enqueueJob(new ResendOtpJob((BaseActivity) getActivity(),
                        user.getUserName(), otpView.getText().toString().trim()));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's views.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /** The code was accepted (or a new code was sent, for a resend). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtpEvent event) {
        progressDialog.dismiss();
        // Example: after a resend an OtpEvent shows "sent", clears the flag and stays here. The
        // next OtpEvent after a verify opens home.
        if (resendPending) {
            resendPending = false;
            Toast.makeText(getActivity(), R.string.otp_sent, Toast.LENGTH_LONG).show();
            return;
        }
        // The restart task clears sign-up from the back stack.
        startActivity(Intent.makeRestartActivityTask(HomeActivity.createIntent(getActivity()).getComponent()));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtpFailedEvent event) {
        progressDialog.dismiss();
        // The flag picks the message, a failed resend or an invalid code, and then resets so the
        // next answer starts clean.
        otpView.setError(getString(resendPending ? R.string.otp_resend_failed : R.string.otp_invalid));
        resendPending = false;
    }

    /** BaseActivity shows the message; the dialog only has to go. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorHolder holder) {
        // Dismissing on any ErrorHolder also covers errors that arrive without an OtpFailedEvent.
        progressDialog.dismiss();
    }
}
