/*
 * Represents one selectable state entry with Text, Value, Group and Disabled and Selected flags;
 * fromJson and toJson handle a single entry and toList handles a JSON array, through the shared
 * Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SignUpInfoState {
    /**
     * Gson assigns these public fields directly while parsing, skipping the setters, so setter
     * logic never shapes parsed data.
     */
    public boolean Disabled;
    public String Group;
    public boolean Selected;
    public String Text;
    public String Value;

    public String getGroup() {
        return this.Group;
    }

    public String getText() {
        return this.Text;
    }

    public String getValue() {
        return this.Value;
    }

    public boolean isDisabled() {
        return this.Disabled;
    }

    public boolean isSelected() {
        return this.Selected;
    }

    public void setDisabled(boolean z) {
        this.Disabled = z;
    }

    public void setGroup(String str) {
        this.Group = str;
    }

    public void setSelected(boolean z) {
        this.Selected = z;
    }

    public void setText(String str) {
        this.Text = str;
    }

    public void setValue(String str) {
        this.Value = str;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    /**
     * Gives back Text only, so a null Text prints as null and entries differing only in Value are
     * indistinguishable as strings.
     */
    @Override
    public String toString() {
        return this.Text;
    }

    public static SignUpInfoState fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, SignUpInfoState.class);
    }

    public static List<SignUpInfoState> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<SignUpInfoState>>(){}.getType());
    }
}
