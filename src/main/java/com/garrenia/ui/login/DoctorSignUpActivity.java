package com.garrenia.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b.n.b.v;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garrenia.model.Registration;

import e.i.a.c.r.k_2;
import app.ui.base.BaseActivity;
import app.login.listeners.DoctorSignUpFailureListener;
import app.login.listeners.DoctorSignUpSuccessListener;
import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;
import app.common.UserSession;
import app.core.payload.RegistrationSuccessEvent;
import app.core.payload.RegistrationErrorEvent;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorSignUpActivity extends BaseActivity implements OnPageSelectedListener, RegistrationListener {
    @BindView(R.id.view_pager) public AHBottomNavigationViewPager mViewPager;

    public Registration registration = null;
    public Unbinder unbinder;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().m(true);
        getSupportActionBar().t(getResources().getString(R.string.sign_up));

        unbinder = ButterKnife.a(this, getWindow().getDecorView());

        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new SignUpPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        unbinder.a();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegistrationSuccessEvent event) {
        progressDialog.dismiss();
        b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(this);
        builder.a.e = getResources().getString(R.string.successful);
        builder.a.g = getResources().getString(R.string.signup_success_msg);
        builder.g(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mViewPager.setCurrentItem(2);
                    }
                });
        builder.a.n = false;
        builder.k();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegistrationErrorEvent event) {
        progressDialog.dismiss();
        if (UserSession.readUserFromPrefs(DoctorSignUpActivity.this) != null) {
            Toast.makeText(DoctorSignUpActivity.this, UserSession.readUserFromPrefs(DoctorSignUpActivity.this).getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
            k_2 firebaseInstanceId = FirebaseMessaging.a().b();
            firebaseInstanceId.f(this, new DoctorSignUpSuccessListener(this));
            firebaseInstanceId.d(new DoctorSignUpFailureListener(this));
        }
    }

    public static class SignUpPagerAdapter extends v {
        public SignUpPagerAdapter(b.n.b.q fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int c() {
            return 3;
        }

        @Override
        public Fragment l(int position) {
            switch (position) {
                case 0:
                    return new DoctorSignUpFragment1();
                case 1:
                    return new DoctorSignUpFragment2();
                case 2:
                    return OTPFragment.g("doctor", "");
            }
            return new DoctorSignUpFragment1();
        }
    }
}
