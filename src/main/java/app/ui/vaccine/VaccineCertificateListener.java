package app.ui.vaccine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.n.b.q;
import b.n.b.a_2;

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
        // position is one past the item index, e.g. position 1 reads items[0]; position 0 is out
        // of range here.
        String vacCertificateUrl = adapter.items.get(position - 1).getVacCertificateUrl();
        // Sized for its one entry, the certificate URL, stored under "imageUrl" for the image
        // fragment to read.
        Bundle bundle = new Bundle(1);
        bundle.putString("imageUrl", vacCertificateUrl);
        Fragment fragment = new VaccineImageFragment();
        fragment.setArguments(bundle);
        q fragmentManager = adapter.fragmentManager;
        a_2 transaction = new a_2(fragmentManager);
        transaction.h(R.id.container, fragment);
        transaction.d(null);
        transaction.e();
    }
}
