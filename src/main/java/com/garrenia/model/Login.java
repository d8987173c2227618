/*
 * Carries the email, password and device details for a login request; callers fill it through
 * setters and send the output of toJson, and only the email can be read back.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class Login {

    private String Email;
    private String Password;
    private Device Device;

    public Login() {

    }

    public String getEmail() {
        return Email;
    }

    public void setDevice(Device device) {
        Device = device;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String toJson(){
        return MiscUtils.getGson().toJson(this);
    }
}
