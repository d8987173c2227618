/*
 * Carries an image File with a numeric Score and a RiskLevel string, and can be parsed from JSON
 * with the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.io.File;

public class SkinCancerAI {
    public File imageFileName;
    public String RiskLevel;
    public double Score;

    public SkinCancerAI() {
    }

    public static SkinCancerAI fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, SkinCancerAI.class);
    }

    public File getImageFileName() {
        return this.imageFileName;
    }

    public String getRiskLevel() {
        return this.RiskLevel;
    }

    public double getScore() {
        return this.Score;
    }

    public void setImageFileName(File file) {
        this.imageFileName = file;
    }

    public void setRiskLevel(String str) {
        this.RiskLevel = str;
    }

    /**
     * The float widens to double and keeps its float rounding: 0.1f is stored as
     * 0.10000000149011612.
     */
    public void setScore(float f) {
        this.Score = f;
    }

    /**
     * Sets only the file and score, leaving RiskLevel null.
     */
    public SkinCancerAI(File file, float f) {
        this.imageFileName = file;
        this.Score = f;
    }
}
