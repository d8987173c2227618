/*
 * Runs a three-page sign-up in a view pager: page 0 is RegisterFragment, page 1 ConsentFragment
 * and page 2 OTPFragment. Fragments change the page through OnPageSelectedListener and hand over
 * the filled Registration through RegistrationListener. When onCancelled runs with a Registration
 * present, a please-wait dialog opens and a Firebase Messaging token is requested, with
 * RegisterSuccessListener and RegisterFailureListener handling the outcome. AccountCreatedEvent
 * and AccountCreateFailedEvent both close that dialog, and success then moves the user to the OTP
 * page.
 */
package com.garrenia.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garrenia.model.Registration;

import app.core.payload.AccountCreateFailedEvent;
import app.core.payload.AccountCreatedEvent;
import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;
import app.ui.base.BaseActivity;
import app.login.listeners.RegisterFailureListener;
import app.login.listeners.RegisterSuccessListener;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements OnPageSelectedListener, RegistrationListener {

    public ProgressDialog progressDialog;
    @BindView(R.id.view_pager)
    public AHBottomNavigationViewPager mViewPager;
    public Unbinder unbinder;
    /**
     * Stays null until onRegistered runs; onCancelled does nothing while it is null.
     */
    public Registration registration = null;

    @Override
    public void onRegistered(Registration registration) {
        this.registration = registration;
    }

    @Override
    public void onCancelled() {
        if (this.registration != null) {
            // Kept in a field because both account event handlers dismiss it, so they rely on this
            // call having run first.
            progressDialog = ProgressDialog.show(this,
                    null, getString(R.string.dialog_please_wait), true);
            Task task = FirebaseMessaging.getInstance().getToken();
            task.addOnSuccessListener(this, new RegisterSuccessListener(this));
            task.addOnFailureListener(new RegisterFailureListener(this));
        }
    }

    /**
     * Maps a page index to a fragment: 1 gives ConsentFragment, 2 gives OTPFragment built with two
     * empty strings, and any other index, in practice 0, gives RegisterFragment.
     */
    public static class RegisterPagerAdapter extends FragmentPagerAdapter {
        public RegisterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int i) {
            if (i != 1) {
                return i != 2 ? new RegisterFragment() : OTPFragment.newInstance("", "");
            }
            return new ConsentFragment();
        }
    }

    @Override
    public void onPageSelected(int i) {
        mViewPager.setCurrentItem(i);
    }

    @Override
    public void onBackPressed() {
        // Back moves one page to the left; only on the first page does it leave the activity.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem <= 0) {
            super.onBackPressed();
        } else {
            mViewPager.setCurrentItem(currentItem - 1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.sign_up));
        // ButterKnife binds mViewPager from the decor view, and the returned Unbinder is released
        // in onDestroy.
        this.unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        // A limit of 3 covers all three pages, so no page is torn down while the user moves
        // between them.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.setAdapter(new RegisterPagerAdapter(getSupportFragmentManager()));
        this.mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes no touch, so the pager still handles touches as usual.
                return  false;
            }
        });
    }

    @Override
    public void onDestroy() {
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AccountCreatedEvent signUpSuccess) {
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getResources().getString(R.string.successful);
        builder.setTitle(title);
        String message = getResources().getString(R.string.signup_success_msg);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // OK moves to page 2, the OTP step. The dialog cannot be cancelled, so this button
                // is the only way to close it.
                RegisterActivity.this.mViewPager.setCurrentItem(2);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // That id goes through onBackPressed, so it steps back a page like the back key, and the
        // call still falls through to the base class afterwards.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreateFailedEvent reservedSlot) {
        progressDialog.dismiss();
    }
}
