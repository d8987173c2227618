/*
 * Hosts ConsentFragment and passes it the registration data it was started with. onCreate parses
 * REGISTRATION, and TPA_REGISTRATION when present, from the intent extras, then places a new
 * ConsentFragment in R.id.container with at most one of them in its arguments. The activity serves
 * as the fragment's RegistrationListener and as an OnPageSelectedListener, but those callbacks do
 * nothing here.
 */
package com.garrenia.ui.login;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.OnPageSelectedListener;
import app.common.RegistrationListener;
import app.ui.base.BaseActivity;

import com.garrenia.model.Registration;
import com.garrenia.model.TPARegisterModel;

import mm.com.hope.R;

public class ConsentActivity extends BaseActivity implements OnPageSelectedListener, RegistrationListener {

    public static final int DEFAULT_CODE = 0;
    public TPARegisterModel tpaRegistration;
    public Registration registration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.consent));
        // The extras are read without a null check, so the activity expects to be started with
        // extras.
        registration = Registration.fromJson(getIntent().getExtras().getString("REGISTRATION"));
        if(getIntent().getExtras().getString("TPA_REGISTRATION")!=null){
            tpaRegistration=TPARegisterModel.fromJson(getIntent().getExtras().getString("TPA_REGISTRATION"));
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment fragment = new ConsentFragment();
        Bundle args = new Bundle();
        // A parsed registration takes precedence: when it is non-null the TPA model is not passed
        // on at all.
        if(registration!=null){
            args.putString("REGISTRATION", registration.toJson());
        }else if(tpaRegistration!=null){
            args.putString("TPA_REGISTRATION", tpaRegistration.toJson());
        }

        fragment.setArguments(args);
        // replace rather than add keeps a single fragment in the container.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegistered(Registration reg) {

    }

    @Override
    public void onCancelled() {

    }
}
