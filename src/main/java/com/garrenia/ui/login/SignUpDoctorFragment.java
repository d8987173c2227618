/*
 * Shows a yes/no question and reports the answer to the host activity. onAttach requires the host
 * context to be an OnCheckedChangeListener. onViewCreated binds the buttons through ButterKnife
 * and makes them report index 0 with true or false. onDestroyView releases the bindings, so it
 * assumes onViewCreated ran for the current view.
 */
package com.garrenia.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.common.OnCheckedChangeListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mm.com.hope.R;

public class SignUpDoctorFragment extends Fragment {
    public Unbinder unbinder;

    @BindView(R.id.yes_btn) public Button yesButton;
    @BindView(R.id.no_btn) public Button noButton;

    public OnCheckedChangeListener tabListener;

    public SignUpDoctorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails at attach time, not on the first click, if the host does not
            // implement the listener.
            tabListener = (OnCheckedChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnChangeTabResponseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_doctor, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is what this fragment reports; yes sends true, no sends false.
                tabListener.onCheckedChanged(0, true);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabListener.onCheckedChanged(0, false);
            }
        });
    }
}
