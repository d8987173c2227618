/*
 * Fragment that shows a fixed verification layout and sets the action bar title once its view
 * exists.
 */
package app.ui.vaccine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import mm.com.hope.R;

/**
 * Static page. The host activity must be a AppCompatActivity with a support action bar.
 */
public class VaccineVerificationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vaccine_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The title is set here, not in onCreate, so it is applied again each time the view is
        // recreated, for example on return from the back stack.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Verification Process");
    }
}
