/*
 * Shows a yes/no choice and reports it to the host activity, which must implement
 * OnCheckedChangeListener. onAttach stores the host as that listener, onViewCreated binds the two
 * buttons through ButterKnife and wires their clicks, and onDestroyView releases the bindings.
 * Both buttons report position 1, yes as true and no as false.
 */
package com.garrenia.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.OnCheckedChangeListener;

import mm.com.hope.R;

public class SignUpTypeFragment extends Fragment {

    public Unbinder unbinder;
    public OnCheckedChangeListener tabListener;
    @BindView(R.id.yes_btn)
    public Button yesButton;
    @BindView(R.id.no_btn)
    public Button noButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is checked at attach time, so a host without the interface fails with a message
        // that names the host.
        try {
            tabListener = (OnCheckedChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChangeTabResponseListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_type, container, false);
    }

    @Override
    public void onDestroyView() {
        // Nulls the button fields before the view goes; unbinder is only assigned in
        // onViewCreated, so this relies on that having run.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: the button fields stay null until ButterKnife fills them from
        // this view.
        unbinder = ButterKnife.bind(this, view);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabListener.onCheckedChanged(1, true);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabListener.onCheckedChanged(1, false);
            }
        });

    }
}
