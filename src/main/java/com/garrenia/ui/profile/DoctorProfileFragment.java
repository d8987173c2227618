/*
 * Displays one doctor and routes the profile's actions. onCreate reads the doctor from DataCache
 * by the "docId" argument, and onViewCreated finds the views and sets the listeners. bindDoctor
 * fills the views, whether it is called from onViewCreated or later by the host activity when a
 * fresh copy arrives. The consult button leads to a two-choice dialog whose DoctorProfileCallback
 * can call startConsultation, which opens ConfirmationActivity. A ChatRoomRef event closes the
 * host activity.
 */
package com.garrenia.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garrenia.model.Doctor;
import com.garrenia.model.User;
import com.garrenia.ui.confirmation.ConfirmationActivity;

import app.common.DataCache;
import app.common.UserSession;
import app.login.listeners.AppUtils;
import app.payload.ChatRoomRef;
import app.payload.TimeValue;
import app.profile.listeners.CancelDialogListener;
import app.profile.listeners.DoctorProfileCallback;
import app.profile.listeners.LogoutListener;
import app.profile.listeners.ReviewClickListener;
import app.ui.base.MessageDialogFragment;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a doctor: photo, name, specialty, hospital, about, rating and reviews (tap → reviews).
 * Patients can start a consultation (chatbot or doctor, chosen in a MessageDialogFragment); a
 * doctor looking at their own profile can log out.
 */
public class DoctorProfileFragment extends Fragment {

    /**
     * Null until bindDoctor runs if the cache had no entry for the id; showConsultationChoice does
     * nothing in that case.
     */
    public Doctor doctor;
    public boolean viewOnly;

    public ImageView mImage;
    public TextView mName;
    public TextView mSpecialty;
    public TextView mHospital;
    public TextView mAbout;
    public RatingBar mRating;
    public TextView mReviews;
    public View mConsult;
    public View mLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewOnly = getArguments().getBoolean("isViewOnly", false);
        // A -1 default id is looked up like any other id, and whatever the cache returns,
        // including null, is kept.
        doctor = DataCache.Holder.INSTANCE.getDoctor(getArguments().getLong("docId", -1L));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doctor_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImage = (ImageView) view.findViewById(R.id.image);
        mName = (TextView) view.findViewById(android.R.id.text1);
        mSpecialty = (TextView) view.findViewById(android.R.id.text2);
        mHospital = (TextView) view.findViewById(R.id.hospital);
        mAbout = (TextView) view.findViewById(R.id.about);
        mRating = (RatingBar) view.findViewById(R.id.rating);
        mReviews = (TextView) view.findViewById(R.id.reviews);
        mConsult = view.findViewById(R.id.consult);
        mLogout = view.findViewById(R.id.logout);

        mReviews.setOnClickListener(new ReviewClickListener(this));
        mConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConsultationChoice(v);
            }
        });
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.logout_confirm)
                        .setPositiveButton(R.string.yes, new LogoutListener(DoctorProfileFragment.this))
                        .setNegativeButton(R.string.no, new CancelDialogListener(DoctorProfileFragment.this))
                        .show();
            }
        });
        // Without a cached doctor the views stay empty until the host calls bindDoctor.
        if (doctor != null) {
            bindDoctor(doctor);
        }
    }

    public final void bindDoctor(Doctor doctor) {
        // Stored before the view check, so a doctor that arrives while there is no view is still
        // bound by the next onViewCreated.
        this.doctor = doctor;
        if (getView() == null) return;
        AppUtils.loadThumbnail(mImage, doctor.getPhoto(), R.drawable.placeholder);
        mName.setText(doctor.getFullName());
        mSpecialty.setText(doctor.getSpecialty());
        mHospital.setText(doctor.getHospitalName());
        mAbout.setText(doctor.getAboutMe());
        mRating.setRating(doctor.getAverageRating());
        // For example, a doctor with 12 reviews shows the reviews string followed by " (12)".
        mReviews.setText(getString(R.string.reviews) + " (" + doctor.getReviewCount() + ")");

        User me = UserSession.getCurrentUser(getContext());
        // Role 2 marks a doctor account. The logout button appears only when that account's user
        // id equals the shown doctor's user id.
        boolean ownProfile = me.getRole() == 2 && me.getUserId() == doctor.getUserId();
        // Only patients request consultations; a doctor sees the logout button on their own profile.
        mConsult.setVisibility(!viewOnly && me.getRole() != 2 ? View.VISIBLE : View.GONE);
        mLogout.setVisibility(ownProfile ? View.VISIBLE : View.GONE);
    }

    /** Offers the chatbot or a consultation with the doctor. */
    public final void showConsultationChoice(View view) {
        // There is nothing to offer before a doctor is known.
        if (doctor == null) return;
        Bundle args = new Bundle();
        args.putString("title", doctor.getFullName());
        args.putString("message", getString(R.string.consultation_choice_message));
        args.putString("positiveButton", getString(R.string.consultation_chatbot));
        args.putString("negativeButton", getString(R.string.consultation_doctor));
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        // The callback keeps the tapped view so the chosen action can animate from it.
        dialog.listener = new DoctorProfileCallback(this, view);
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        dialog.show(getChildFragmentManager(), "consultation");
    }

    /** Opens the confirmation screen, which sends the consultation request. */
    public final void startConsultation(View view) {
        // Cached again so ConfirmationActivity can look the doctor up by the same "docId" extra.
        DataCache.Holder.INSTANCE.putDoctor(doctor);
        Intent intent = new Intent(getActivity(), ConfirmationActivity.class);
        intent.putExtra("docId", doctor.getDoctorId());
        // Unlike the activity's launcher, this method needs a non-null view because its size sets
        // where the animation starts.
        Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(getActivity(), intent, options);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard matters because onStart runs on every return to the foreground, while
        // unregistration waits until onDestroy. EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the onStart registration, so events posted while the fragment is stopped but
        // not yet destroyed still reach it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The consultation request was sent: the profile closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomRef event) {
        getActivity().finish();
    }

    /** The request failed: ConfirmationActivity has told the user; the profile stays open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeValue event) {
    }
}
