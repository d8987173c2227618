/*
 * Holds a voice record's id and file URL as two private strings, reached only through its getters
 * and setters.
 */
package com.garrenia.model;

public class Voice {

    private String VoiceFileUrl;

    private String VoiceId;

    public String getVoiceFileUrl() {
        return VoiceFileUrl;
    }

    public String getVoiceId() {
        return VoiceId;
    }

    public void setVoiceFileUrl(String voiceFileUrl) {
        VoiceFileUrl = voiceFileUrl;
    }

    public void setVoiceId(String voiceId) {
        VoiceId = voiceId;
    }
}
