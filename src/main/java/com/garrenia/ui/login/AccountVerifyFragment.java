/*
 * Shows an account-verification screen with a single button that moves the hosting activity to
 * another page. The host must implement OnPageSelectedListener, checked in onAttach. The button is
 * bound in onViewCreated and the binding released in onDestroyView, so onViewCreated must have run
 * before the view is destroyed.
 */
package com.garrenia.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.OnPageSelectedListener;

import mm.com.hope.R;

public class AccountVerifyFragment extends Fragment {

    public OnPageSelectedListener tabListener;
    public Unbinder unbinder;
    @BindView(R.id.getOtp) public Button mGetOtp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            tabListener = (OnPageSelectedListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the host's name so a wrong host is reported at attach time rather than
            // at the first button tap.
            throw new ClassCastException(context.toString() + " must implement OnChangeTabListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account_verify, container, false);

        return v;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);


        mGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network only a snackbar appears; with one, the host is asked to select
                // page 4.
                if (MiscUtils.isNetworkConnected(getActivity())!=true) {
                    MiscUtils.showInternetRequiredSnackbar(getView());
                } else {
                    tabListener.onPageSelected(4);
                }
            }
        });
    }

}
