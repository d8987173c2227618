/*
 * Hosts a three-page doctor sign-up flow in a view pager: two form fragments followed by an OTP
 * page. Fragments switch pages through OnPageSelectedListener and hand over a Registration through
 * RegistrationListener. After that, onCancelled shows a progress dialog and requests a Firebase
 * messaging token, and the token listeners continue the sign-up. DoctorSignUpEvent and
 * DoctorSignUpFailedEvent, received over the event bus, dismiss that dialog. The success event
 * then opens the OTP page; the failure event shows a stored error. Back navigation steps back one
 * page before leaving the activity.
 */
package com.garrenia.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garrenia.model.Registration;

import com.google.android.gms.tasks.Task;
import app.ui.base.BaseActivity;
import app.login.listeners.DoctorSignUpFailureListener;
import app.login.listeners.DoctorSignUpSuccessListener;
import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;
import app.common.UserSession;
import app.core.payload.DoctorSignUpEvent;
import app.core.payload.DoctorSignUpFailedEvent;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorSignUpActivity extends BaseActivity implements OnPageSelectedListener, RegistrationListener {
    @BindView(R.id.view_pager) public AHBottomNavigationViewPager mViewPager;

    /**
     * Set by onRegistered; while it is null, onCancelled does nothing.
     */
    public Registration registration = null;
    public Unbinder unbinder;
    /**
     * Created only in onCancelled, and both event handlers dismiss it, so those handlers assume
     * onCancelled has already run.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.sign_up));

        // Binding against the decor view locates view_pager inside the content layout; the
        // unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        // The limit of 4 is larger than the three pages, so every page fragment stays alive and
        // keeps its entered data while the user switches pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new SignUpPagerAdapter(getSupportFragmentManager()));
        // Returning false leaves the touch unconsumed, so the pager handles it as usual.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it works with dialogs and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoctorSignUpEvent event) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.successful));
        builder.setMessage(getResources().getString(R.string.signup_success_msg));
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 2 is the OTP page in SignUpPagerAdapter.
                        mViewPager.setCurrentItem(2);
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoctorSignUpFailedEvent event) {
        progressDialog.dismiss();
        // The error text comes from the user stored in preferences; if none is stored, the dialog
        // simply closes with no message.
        if (UserSession.readUserFromPrefs(DoctorSignUpActivity.this) != null) {
            Toast.makeText(DoctorSignUpActivity.this, UserSession.readUserFromPrefs(DoctorSignUpActivity.this).getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it steps back through pages instead of
        // leaving at once; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int page) {
        mViewPager.setCurrentItem(page);
    }

    @Override
    public void onBackPressed() {
        int page = mViewPager.getCurrentItem();
        // On the first page the activity closes; otherwise it moves back one page. For example,
        // from the OTP page (2) back goes to page 1.
        if (page <= 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(page - 1);
        }
    }

    @Override
    public void onRegistered(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onCancelled() {
        if (registration != null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_please_wait), true);
            // Request the Firebase messaging token; the listeners handle the result.
            Task<String> firebaseInstanceId = FirebaseMessaging.getInstance().getToken();
            // The success listener is tied to this activity and is dropped when the activity
            // stops; the failure listener is not tied to it.
            firebaseInstanceId.addOnSuccessListener(this, new DoctorSignUpSuccessListener(this));
            firebaseInstanceId.addOnFailureListener(new DoctorSignUpFailureListener(this));
        }
    }

    /**
     * Maps pager positions to the sign-up pages.
     */
    public static class SignUpPagerAdapter extends FragmentPagerAdapter {
        public SignUpPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new DoctorSignUpFragment1();
                case 1:
                    return new DoctorSignUpFragment2();
                case 2:
                    // The OTP page is created through its factory method with fixed arguments.
                    return OTPFragment.newInstance("doctor", "");
            }
            // Any position outside 0–2 falls back to the first form.
            return new DoctorSignUpFragment1();
        }
    }
}
