/*
 * Shows a dialog with a single-choice list of test packages and hands the chosen package to a
 * listener. onCreate builds an empty adapter. onViewCreated enqueues a job to fetch the package
 * list and wires the buttons and the list. The result arrives as a TestPackageList event whose
 * packages are appended to the adapter. The fragment is registered on the default EventBus only
 * between onStart and onStop, so a result posted outside that window is not received here.
 */
package com.garrenia.lab_test;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.MyApplication;
import com.garrenia.model.TestPackage;

import app.jobs.GetTestPackageListJob;
import app.payload.TestPackageList;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabTestListDialogFragment extends DialogFragment {

    @BindView(R.id.cancel)
    public Button cancelBtn;

    @BindView(R.id.addLabTestBtn)
    public Button addlab;

    @BindView(R.id.labTestList)
    public RecyclerView recyclerView;

    /**
     * Created in onCreate, before onViewCreated attaches it to the list, so it exists before the
     * fragment registers for the result event in onStart.
     */
    public TestListAdapter adapter;
    /**
     * Assigned from outside the fragment; while it is null, the Add button only dismisses the
     * dialog.
     */
    public TestListAdapter.SelectionListener selectionListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_lab_test_list_radio, container);
        ButterKnife.bind(this, view);

        return view;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Add button: hand the selected test package to the listener
            if (v.getId() == R.id.addLabTestBtn) {
               if (selectionListener !=null) {
                   // With no package picked, the user sees a toast, but the dialog is still
                   // dismissed just below.
                   if (adapter.selectedPackage != null)
                       selectionListener.onPackageSelected(adapter.selectedPackage);
                   else
                       Toast.makeText(getActivity(), "Please Select A Test to Proceed  ", Toast.LENGTH_SHORT).show();
               }
                dismiss();

            // Cancel button

            } else if (v.getId() == R.id.cancel) {
                getDialog().dismiss();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyApplication.enqueueJob(new GetTestPackageListJob((BaseActivity) getActivity()));


        addlab.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        Objects.requireNonNull(adapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<TestPackage> items = new ArrayList<>();
        getActivity();
        adapter = new TestListAdapter(items);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestPackageList e) {
        // Packages are appended, not replaced, so each further result event adds its entries after
        // the existing ones.
        adapter.items.addAll(e.packages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
