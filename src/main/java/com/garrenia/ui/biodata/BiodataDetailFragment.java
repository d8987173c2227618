/*
 * Shows the history of one biodata type for one target. onViewCreated sets up the list, sets the
 * action bar title and unit, and queues FetchBiodataHistoryJob. Results arrive through EventBus
 * while the fragment is started: a BiodataTypeList appends rows, and both it and a TimedCount swap
 * the progress panel for the list. Both events are matched by comparing their count to the biodata
 * type and their timestamp to the target id.
 */
package com.garrenia.ui.biodata;

import app.util.MiscUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;

import app.payload.BiodataTypeList;
import app.payload.TimedCount;
import app.jobs.FetchBiodataHistoryJob;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class BiodataDetailFragment extends Fragment {

    private static final String ARGUMENT_TARGET_ID = "target_id";
    private static final String ARGUMENT_BIODATA_TYPE = "biodata_type";
    /**
     * Same code as the weight branch in the title switch.
     */
    private static final int defaultBiodataType = 2;

    /**
     * Holds -1 when the argument is absent, and 0 when there are no arguments at all.
     */
    public long targetId;
    public int biodataType;
    public Unbinder unbinder;
    public BiodataDetailAdapter adapter;

    @BindView(R.id.listContainer)
    public FrameLayout mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;
    @BindView(android.R.id.empty)
    public TextView mEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate so the values are set before onViewCreated uses them.
            targetId = getArguments().getLong(ARGUMENT_TARGET_ID, -1);
            biodataType = getArguments().getInt(ARGUMENT_BIODATA_TYPE, defaultBiodataType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_biodata_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; onViewCreated binds them again if the view is
        // recreated.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A new adapter is made for each view, so rows do not repeat when the view is recreated
        // and the job fetches again.
        adapter = new BiodataDetailAdapter();
        mList.setAdapter(adapter);
        // The empty view appears whenever the adapter has no items, so it also shows the
        // no-records text.
        mList.setEmptyView(mEmpty);
        mEmpty.setText(getResources().getString(R.string.no_history_records));

        // 8dp becomes left and right divider insets in pixels; for example, at density 2.0 that
        // gives 16px.
        int dimen = MiscUtils.dpToPx(getActivity(), 8.0F);
        Rect rect = new Rect(dimen, 0, dimen, 0);
        mList.addItemDecoration(new app.ui.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, rect));

        // Title and unit (subtitle) for each biodata type
        String[] strings;

        // Codes 1 to 9 each pick a title and unit, and any other code falls back to weight in lb,
        // the same as 2.
        switch (biodataType) {
            case 1:
                strings = new String[]{getResources().getString(R.string.blood_type), null};
                break;
            case 2:
                strings = new String[]{getResources().getString(R.string.biodata_weight), "lb"};
                break;
            case 3:
                strings = new String[]{getResources().getString(R.string.biodata_height), "ft"};
                break;
            case 4:
                strings = new String[]{getResources().getString(R.string.biodata_bmi), null};
                break;
            case 5:
                strings = new String[]{getResources().getString(R.string.biodata_heart_rate), "bpm"};
                break;
            case 6:
                strings = new String[]{getResources().getString(R.string.biodata_blood_pressure), "mmHg"};
                break;
            case 7:
                strings = new String[]{getResources().getString(R.string.biodata_body_temperature), "Celsius"};
                break;
            case 8:
                strings = new String[]{getResources().getString(R.string.biodata_blood_glucose), "mmol/L"};
                break;
            case 9:
                strings = new String[]{getResources().getString(R.string.biodata_blood_glucose_fasting), "mmol/L"};
                break;
            default:
                strings = new String[]{getResources().getString(R.string.biodata_weight), "lb"};
                break;
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(strings[0]);
        // A null unit clears the subtitle, which happens for blood type and BMI.
        actionBar.setSubtitle(strings[1]);

        MyApplication.enqueueJob(new FetchBiodataHistoryJob((BaseActivity)getActivity(), targetId, biodataType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BiodataTypeList event) {
        // Only events for this screen are taken; for example, weight for target 42 needs count 2
        // and timestamp 42.
        if (event.count == biodataType && event.timestamp == targetId) {
            List types = event.types;
            // The old size is the start of the inserted range; 3 existing rows plus 5 new ones
            // gives notifyItemRangeInserted(3, 5).
            int size = adapter.items.size();
            adapter.items.addAll(types);
            adapter.notifyItemRangeInserted(size, types.size());
            MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, !isResumed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedCount event) {
        if (event.count == biodataType && event.timestamp == targetId) {
            MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, !isResumed());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped never reach it; subscribers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
