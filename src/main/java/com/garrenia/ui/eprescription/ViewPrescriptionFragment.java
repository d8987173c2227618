/*
 * Shows one prescription: its dispatch type, icon, location, latest status date and the
 * prescription file in a WebView. The prescription arrives as JSON in the arguments. onViewCreated
 * calls fetchDetails, which queues a fresh prescription fetch and, when there is a dispatch, a
 * status-log fetch, both tagged with requestId. Replies arrive over EventBus only while the
 * fragment is started. The PrescriptionCount reply replaces the prescription, turns on the options
 * menu and loads the file URL, and the menu items then act on that prescription.
 */
package com.garrenia.ui.eprescription;

import app.util.MiscUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrenia.MyApplication;
import com.garrenia.model.Prescription;
import com.garrenia.model.User;

import app.payload.LogStatusList;
import app.payload.PrescriptionCount;
import app.core.payload.PrescriptionActionFailedEvent;
import app.core.payload.PrescriptionActionEvent;
import app.payload.PrescriptionFailed;
import app.jobs.FetchPrescriptionJob;
import app.jobs.GetPrescriptionLogStatusJob;
import app.prescription.DeliveryMethodClickListener;
import app.prescription.DigitalSignatureClickListener;
import app.prescription.PrescriptionLogStatusClickListener;
import app.prescription.PrescriptionWebViewClient;
import app.prescription.ViewLogStatusClickListener;
import app.login.listeners.AppUtils;
import app.common.UserSession;
import app.ui.base.BaseActivity;

import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPrescriptionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.btnCheck_Out)
    public Button btnCheck_Out;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.location)
    public TextView location;
    @BindView(R.id.info)
    public RelativeLayout info;
    @BindView(R.id.webview)
    public WebView mWebView;
    @BindView(R.id.requestMed)
    public TextView requestMed;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.date)
    public TextView date;
    /**
     * Tag sent with both jobs; the LogStatusList handler compares against hashCode(), which holds
     * the same value.
     */
    public int requestId = hashCode();
    public Prescription prescription;
    public Unbinder unbinder;
    /**
     * Read from the "REQUESTED" argument in onViewCreated and used only to pick which
     * corporate-user view to reveal.
     */
    public boolean requested;

    /**
     * The prescription must be non-null because it is serialised with toJson. Passing it as JSON
     * in the arguments lets the fragment rebuild it in onCreate after recreation.
     */
    public static Fragment newInstance(Prescription prescription, boolean requested) {
        Bundle args = new Bundle();
        args.putString("PRESCRIPTION", prescription.toJson());
        args.putBoolean("REQUESTED", requested);
        Fragment fragment = new ViewPrescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        prescription = Prescription.fromJson(getArguments().getString("PRESCRIPTION"));
    }

    /**
     * Only runs after setHasOptionsMenu(true) in the PrescriptionCount handler, so the menu
     * reflects the freshly fetched prescription. The pharmacy menu needs all three conditions at
     * once: a doctor, a partner, and a prescription not yet dispensed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        User user = UserSession.getCurrentUser(getContext());
        if (UserSession.isDoctor(getActivity()) && user.isPartner() && !prescription.isDispensed()) {
            inflater.inflate(R.menu.menu_prescription_pharmacy, menu);
        } else {
            inflater.inflate(R.menu.menu_prescription_normal, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_dispensed) {
            // The confirmation only appears for a prescription with a positive id, and OK hands
            // off to DigitalSignatureClickListener. The item is reported as handled either way.
            if (prescription != null && prescription.getPrescriptionId() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.markDispensedTitle);
                builder.setMessage(R.string.markDispensedMessage);
                builder.setNegativeButton(getResources().getString(R.string.cancel), null);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DigitalSignatureClickListener(this));
                builder.show();
            }
            return true;
        } else if (itemId == R.id.action_browser) {
            // A null or empty file URL shows a toast instead of opening the custom tab.
            if (prescription != null && prescription.getFileUrl() != null && !prescription.getFileUrl().isEmpty()) {
                MiscUtils.openCustomTab(getContext(), MiscUtils.createCustomTabsIntentBuilder(getContext()), Uri.parse(prescription.getFileUrl()));
            } else {
                Toast.makeText(getActivity(), "Unable to open browser. Please try again later.", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (itemId == R.id.action_share) {
            // The share guard matches the browser one, and the URL is sent as plain text in
            // EXTRA_TEXT.
            if (prescription != null && prescription.getFileUrl() != null && !prescription.getFileUrl().isEmpty()) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "MediNova prescription: " + prescription.getFileUrl());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            } else {
                Toast.makeText(getActivity(), "Unable to share the link. Please try again later.", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locale.setDefault changes the default for the whole process, not just this fragment, so
        // later formatting anywhere in the app uses English.
        Locale.setDefault(Locale.ENGLISH);
        return inflater.inflate(R.layout.fragment_view_prescription, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on for the loaded file, and zoom works by pinch gesture with the on-screen
        // zoom buttons hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        fetchDetails();
        if (getArguments() != null) {
            requested = getArguments().getBoolean("REQUESTED");
        }
        // Later checks override earlier ones. A corporate user sees info when requested is true
        // and requestMed otherwise, and non-corporate users lose requestMed. Role 2 then hides
        // both, and a dispensed prescription hides requestMed. For example, a corporate user with
        // requested false and a dispensed prescription ends with requestMed hidden.
        if (UserSession.getCurrentUser(getContext()).isCorporate()) {
            if (requested) {
                info.setVisibility(View.VISIBLE);
            } else {
                requestMed.setVisibility(View.VISIBLE);
            }
        } else {
            requestMed.setVisibility(View.GONE);
        }

        if (UserSession.getCurrentUser(getActivity()).getRole() == 2) {
            requestMed.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }

        if (prescription != null && prescription.isDispensed())
            requestMed.setVisibility(View.GONE);

        requestMed.setOnClickListener(new DeliveryMethodClickListener(this));
        if (prescription != null) {
            // Status 1, 2 and 3 map to self collection, delivery and on-site dispensing. Any other
            // status gives no icon, empty type text and an empty location.
            icon.setImageDrawable(prescription
                    .getPrescriptionStatus() == 1 ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_drawer_self_collection) :
                    (prescription
                            .getPrescriptionStatus() == 2 ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_drawer_delivery) :
                            (prescription
                                    .getPrescriptionStatus() == 3 ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_drawer_on_site) : null)));
            type.setText(prescription
                    .getPrescriptionStatus() == 1 ? getActivity().getString(R.string.self_collection) :
                    (prescription
                            .getPrescriptionStatus() == 2 ? getActivity().getString(R.string.delivery) :
                            (prescription
                                    .getPrescriptionStatus() == 3 ? getActivity().getString(R.string.on_site_dispensing) : "")));
            // For status 1 the location prefers the outlet's full name, then the on-site name,
            // then the delivery address. Status 2 uses the delivery address, and status 3 uses the
            // on-site name, then the delivery address. A missing dispatch gives "".
            location.setText(prescription
                    .getPrescriptionStatus() == 1 ? (prescription.getDispatch() != null
                    && prescription.getDispatch().getAlproOutlet() != null ? prescription.getDispatch().getAlproOutlet().getFullName() :
                    (prescription.getDispatch() != null
                            && prescription.getDispatch().getOnSite() != null ? prescription.getDispatch().getOnSite().getOnSiteName() :
                            (prescription.getDispatch() != null
                                    ? prescription.getDispatch().getDeliveryAddress() : ""))) :
                    (prescription
                            .getPrescriptionStatus() == 2 ? prescription
                            .getDispatch() != null ? prescription.getDispatch().getDeliveryAddress() : "" :
                            (prescription
                                    .getPrescriptionStatus() == 3 ? (prescription.getDispatch() != null
                                    && prescription.getDispatch().getOnSite() != null ? prescription.getDispatch().getOnSite().getOnSiteName()
                                    : (prescription.getDispatch() != null ? prescription.getDispatch().getDeliveryAddress() : "")) : "")));
        }

        info.setOnClickListener(new PrescriptionLogStatusClickListener(this));
        btnCheck_Out.setOnClickListener(new ViewLogStatusClickListener(this));
    }

    /**
     * Called from onViewCreated and onRefresh, so the host activity must be a BaseActivity for the
     * casts to succeed. A prescription id of 0 or less skips the fetch, so no PrescriptionCount
     * arrives and the menu and WebView are never set up.
     */
    public final void fetchDetails() {
        if (prescription != null) {
            if (prescription.getPrescriptionId() > 0) {
                MyApplication.enqueueJob(new FetchPrescriptionJob((BaseActivity) getActivity(),
                        prescription.getPrescriptionId(), requestId));
            }

            // The status log is requested by dispatch id as a string, with the same tag, so the
            // LogStatusList handler can pick out its reply.
            if (prescription.getDispatch() != null)
                MyApplication.enqueueJob(new GetPrescriptionLogStatusJob((BaseActivity) getActivity(), String.valueOf(prescription.getDispatch().getDispatchId()),
                        0, 500, requestId));
        }
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view field; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means replies posted while the
        // fragment is stopped are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        fetchDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionCount prescriptionCount) {
        // The reply's prescription replaces the one from the arguments only when it is non-null,
        // so a null reply leaves the earlier data in place.
        if (prescriptionCount.count == requestId) {
            Prescription prescription = prescriptionCount.prescription;
            if (prescription != null) {
                this.prescription = prescription;
                // This makes the host rebuild the menu, so onCreateOptionsMenu now reads the
                // updated prescription.
                setHasOptionsMenu(true);
                // The action bar title shows the prescription's creation date and is left
                // unchanged when that date is null.
                if (this.prescription.getCreateDate() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(AppUtils.formatDateTime(prescription.getCreateDate()));
                }

                Prescription prescription2 = prescription;
                // The client is installed before loadUrl so it handles this load.
                mWebView.setWebViewClient(new PrescriptionWebViewClient(this));
                if (prescription2 != null && prescription2.getFileUrl() != null && !prescription2.getFileUrl().isEmpty()) {
                    mWebView.loadUrl(prescription2.getFileUrl());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogStatusList logStatusList) {
        // The date comes from the last status in the list. For example, three statuses use the one
        // at index 2. An empty list falls back to the dispatch's created date, and with no
        // dispatch the text stays as it was.
        if (logStatusList.count == hashCode()) {
            if (!logStatusList.statuses.isEmpty()) {
                date.setText(getString(R.string.date_value, AppUtils.formatDateTime(logStatusList.statuses.get(logStatusList.statuses.size() - 1).getCreatedDate())));
            } else {
                if (prescription != null && prescription.getDispatch() != null) {
                    date.setText(getString(R.string.date_value, AppUtils.formatDateTime(prescription.getDispatch().getCreatedDate())));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionActionEvent reservedSlotUpdate) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionFailed reservedSlotError) {
        // Neither failure event is checked against requestId, so any such failure posted while
        // this fragment is started shows the toast.
        Toast.makeText(getActivity(), getString(R.string.apiConnectionFailed), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionActionFailedEvent reservedSlotFailure) {
        Toast.makeText(getActivity(), getString(R.string.apiConnectionFailed), Toast.LENGTH_SHORT).show();
    }
}
