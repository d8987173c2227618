/*
 * Collects this installation's id, a fixed GUI version string, a fixed device type and a
 * registration id, and renders them as JSON from toString.
 */
package com.garrenia.model;

import android.content.Context;

import app.util.MiscUtils;

import app.net.InstallationId;

public class Device {

    private String DeviceId;
    private String GuiVersion;
    private int DeviceType;
    private String RegistrationId;

    public Device(Context context, String registrationId) {
        // The id is read from InstallationId for the given context once, at construction.
        this.DeviceId = InstallationId.getInstallationId(context);
        this.GuiVersion = "2.2.1";
        this.DeviceType = 2;
        RegistrationId = registrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    @Override
    public String toString() {
        // Returns JSON, not readable text, so logging a Device or concatenating it into a string
        // emits the JSON form.
        return MiscUtils.getGson().toJson(this);
    }
}
