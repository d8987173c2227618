/*
 * Connects SettingsFragment to its inflated layout: the constructor looks up each view, stores it
 * in the fragment's public fields and attaches click listeners, and unbind reverses both. Views
 * fetched with findRequiredView must exist in every layout. Those fetched with findViewById
 * (online switch, templates, contact, notification, password, about) may be absent from a role's
 * stub and are handled only when found. Most clicks are forwarded to SettingsFragment.onClick,
 * while edit profile and logout carry their own handling here.
 */
package com.garrenia.ui.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AlertDialog;


import butterknife.Unbinder;

import com.garrenia.ui.login.EditCorperatePatientProfileActivity;
import com.garrenia.ui.profile.EditProfileActivity;


import app.ui.home.items.SettingsSaveListener;
import app.common.UserSession;

import mm.com.hope.R;

/**
 * Binds SettingsFragment's views and click handlers to the inflated layout. unbind() undoes every
 * binding, and the fragment calls it from onDestroyView.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind; a null target marks the binding as cleared, so a second
     * unbind throws.
     */
    public SettingsFragment target;

    /**
     * Views that received a listener, kept only so unbind can detach it; optional ones stay null
     * when the layout lacks them.
     */
    public View editProfileView;
    public View templatesView;
    public View contactView;
    public View notificationView;
    public View editPasswordView;
    public View aboutView;
    public View logoutView;

    /**
     * Each findRequiredView call fails with an exception naming the field from its description
     * string, so a layout missing any of those ids cannot be bound.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        target.mMedicalId = Utils.castView(Utils.findRequiredView(source, R.id.medical_id, "field 'mMedicalId'"), R.id.medical_id, "field 'mMedicalId'", ImageView.class);
        target.mNickname = Utils.castView(Utils.findRequiredView(source, R.id.nickname, "field 'mNickname'"), R.id.nickname, "field 'mNickname'", TextView.class);

        // The description names both a field and a method because this one view supplies the
        // mEditProfile field and the click handler.
        View edit = Utils.findRequiredView(source, (int) R.id.edit, "field 'mEditProfile' and method 'onEditProfile'");
        target.mEditProfile = (TextView) Utils.castView(edit, (int) R.id.edit, "field 'mEditProfile'", TextView.class);
        editProfileView = edit;
        // DebouncingOnClickListener ignores further clicks until the first has been handled on the
        // main thread, so a double tap opens one screen.
        edit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                    // A corporate id above zero routes to the corporate profile editor; otherwise
                    // the general editor starts and is given the clicked view.
                    if(UserSession.getCurrentUser(target.getActivity()).getCorporateId() > 0){
                        EditCorperatePatientProfileActivity.start(target.getActivity());
                    }else{
                        EditProfileActivity.start(target.getActivity(), v);
                    }
            }
        });

        target.mEmail = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'mEmail'"), R.id.email, "field 'mEmail'", TextView.class);
        target.mPhone = Utils.castView(Utils.findRequiredView(source, (int) R.id.phone, "field 'mPhone'"), (int) R.id.phone, "field 'mPhone'", TextView.class);
        // Optional lookup: the result may be null, which is why the fragment null-checks
        // mOnlineStatus.
        target.mOnlineStatus = Utils.castView(source.findViewById(R.id.online_status), (int) R.id.online_status, "field 'mOnlineStatus'", SwitchCompat.class);

        View templates = source.findViewById(R.id.templates);
        // Checks that the view, when present, is a TextView; no field receives it, and only the
        // click listener below is kept.
        Utils.castView(templates, R.id.templates, "field 'mTemplates'", TextView.class);
        if (templates != null) {

            this.templatesView = templates;
            templates.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        target.mProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mProfilePic'"), R.id.image, "field 'mProfilePic'", ImageView.class);
        target.mImagePH = Utils.castView(Utils.findRequiredView(source, (int) R.id.imagePlaceHolder, "field 'mImagePH'"), (int) R.id.imagePlaceHolder, "field 'mImagePH'", FrameLayout.class);
        View contact = source.findViewById(R.id.contact);
        Utils.castView(contact, R.id.contact, "field 'mContact'", TextView.class);
        if (contact != null) {
            this.contactView = contact;
            contact.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        target.mVersion = Utils.castView(Utils.findRequiredView(source, R.id.app_ver, "field 'mVersion'"), R.id.app_ver, "field 'mVersion'", TextView.class);
        target.mUserId = Utils.castView(Utils.findRequiredView(source, R.id.userid, "field 'mUserId'"), R.id.userid, "field 'mUserId'", TextView.class);
        target.mHopeUrl = Utils.castView(Utils.findRequiredView(source, (int) R.id.hope_url, "field 'mHopeUrl'"), (int) R.id.hope_url, "field 'mHopeUrl'", TextView.class);
        target.positionName = Utils.castView(Utils.findRequiredView(source, R.id.position_name, "field 'positionName'"), R.id.position_name, "field 'positionName'", TextView.class);
        target.companyName = Utils.castView(Utils.findRequiredView(source, R.id.company_name, "field 'companyName'"), R.id.company_name, "field 'companyName'", TextView.class);
        target.notification_on_off = Utils.castView(Utils.findRequiredView(source, R.id.notification_on_off, "field 'notification_on_off'"), R.id.notification_on_off, "field 'notification_on_off'", SwitchCompat.class);


        // The notification, password and about views get no type check, only a forwarding listener
        // when present.
        View notification = source.findViewById(R.id.notification);
        if (notification != null) {
            this.notificationView = notification;
            notification.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        View editPassword = source.findViewById(R.id.editPassword);
        if (editPassword != null) {
            this.editPasswordView = editPassword;
            editPassword.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        View about = source.findViewById(R.id.about);
        if (about != null) {
            this.aboutView = about;
            about.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // Logout is required. Its click shows a confirmation dialog; cancel has no listener and
        // just closes it, while confirm hands the fragment to SettingsSaveListener.
        View logout = Utils.findRequiredView(source, (int) R.id.logout, "method 'onLogout'");
        this.logoutView = logout;
        logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(target.getActivity());
                dialogBuilder.setMessage(target.getResources().getString(R.string.confirm_logout));
                dialogBuilder.setNegativeButton(target.getResources().getString(R.string.cancel), null);
                dialogBuilder.setPositiveButton(target.getResources().getString(R.string.logout), new SettingsSaveListener(target));
                dialogBuilder.show();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mMedicalId = null;
        target.mNickname = null;
        target.mEditProfile = null;
        target.mEmail = null;
        target.mPhone = null;
        target.mOnlineStatus = null;
        target.mProfilePic = null;
        target.mImagePH = null;
        target.mVersion = null;
        target.mUserId = null;
        target.mHopeUrl = null;

        target.positionName = null;
        target.companyName = null;
        target.notification_on_off = null;


        this.editProfileView.setOnClickListener(null);
        this.editProfileView = null;
        if (this.templatesView != null) {
            this.templatesView.setOnClickListener(null);
            this.templatesView = null;
        }
        if (this.contactView != null) {
            this.contactView.setOnClickListener(null);
            this.contactView = null;
        }
        if (this.notificationView != null) {
            this.notificationView.setOnClickListener(null);
            this.notificationView = null;
        }
        if (this.editPasswordView != null) {
            this.editPasswordView.setOnClickListener(null);
            this.editPasswordView = null;
        }
        if (this.aboutView != null) {
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
        }
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
    }
}
