/*
 * Opens the certificate image of a vaccination record when its row is clicked: the record's
 * certificate URL goes into a bundle under imageUrl, and a VaccineImageFragment replaces the
 * container content through the adapter's fragment manager.
 */
package app.ui.vaccine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.garrenia.ui.vaccine.VaccinationAdapter;

import mm.com.hope.R;

public final class VaccineCertificateListener implements View.OnClickListener {
    public final VaccinationAdapter adapter;
    public final int position;

    public VaccineCertificateListener(VaccinationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Records sit one index below the adapter position, so position 1 reads records.get(0).
        String vacCertificateUrl = adapter.records.get(position - 1).getVacCertificateUrl();
        Bundle bundle = new Bundle(1);
        bundle.putString("imageUrl", vacCertificateUrl);
        Fragment fragment = new VaccineImageFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = adapter.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Adding the transaction to the back stack lets Back restore the screen that was replaced.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
