/*
 * Holds two update flags, a newer version string and two messages, with plain getters and setters;
 * it implements Serializable, so instances can be written with Java serialization.
 */
package com.garrenia.model;

import java.io.Serializable;

public class UpdateVersion implements Serializable {
    private String forceUpdateMessage;
    private String newerAndroidVersion = "2.2.1";
    private String updateMessage;
    /**
     * Both flags start false, but as Boolean wrappers they can be set to null, and a caller
     * unboxing getNeedUpdate or getNeedForceUpdate into a boolean would then throw
     * NullPointerException.
     */
    private Boolean needUpdate = false, needForceUpdate = false;
    public String getForceUpdateMessage() {
        return forceUpdateMessage;
    }

    public Boolean getNeedForceUpdate() {
        return needForceUpdate;
    }

    public Boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getNewerAndroidVersion() {
        return newerAndroidVersion;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setForceUpdateMessage(String forceUpdateMessage) {
        this.forceUpdateMessage = forceUpdateMessage;
    }

    public void setNeedForceUpdate(Boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public void setNeedUpdate(Boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setNewerAndroidVersion(String newerAndroidVersion) {
        this.newerAndroidVersion = newerAndroidVersion;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }
}
