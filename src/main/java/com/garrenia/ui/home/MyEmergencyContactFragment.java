/*
 * Shows one emergency contact row: a fixed name, a call icon that opens the dialer for a fixed
 * number, and a hidden view icon. Views are bound in onViewCreated and released in onDestroyView,
 * so the @BindView fields are valid only between those two calls.
 */
package com.garrenia.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mm.com.hope.R;

import app.util.MiscUtils;

public class MyEmergencyContactFragment extends Fragment {

    public Unbinder unbinder;
    @BindView(R.id.callIcon)
    public ImageView mCallIcon;
    @BindView(R.id.viewIcon)
    public ImageView mViewIcon;

    @BindView(R.id.emergencyContactName)
    public TextView mEmergencyContactName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my_emergency_contact, container, false);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the lines below, which use the bound views.
        unbinder = ButterKnife.bind(this, view);

        mEmergencyContactName.setText("Contact Name");


        mCallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNo  = "09000000000";

                // MiscUtils.createDialIntent can return null. The tap then does nothing. Otherwise
                // the dialer starts from the icon's context.
                Intent intent = MiscUtils.createDialIntent(mCallIcon.getContext(), phoneNo);
                if (intent != null) {
                    mCallIcon.getContext().startActivity(intent);
                }

            }
        });

        // Hides the view icon, so only the call action is offered.
        mViewIcon.setVisibility(View.GONE);



    }

}
