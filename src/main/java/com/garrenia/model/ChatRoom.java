/*
 * Models a chat room between a Doctor and a Patient that is converted to and from JSON with the
 * Gson returned by MiscUtils.getGson(). fromJson parses one object, toList parses an array, and
 * toJson writes the instance back out. Equality and hashing both rest only on ChatRoomId, so two
 * rooms with the same id match in sets and maps even when their other fields differ.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class ChatRoom {

    private long ChatRoomId;
    private Doctor Doctor;
    private Patient Patient;
    private Chat LastChat;
    private DateTime LastUpdateDate;
    private DateTime CreateDate;
    /**
     * A missing "UnreadMsgCount" or "RequestStatus" key leaves the value at 0.
     */
    private int UnreadMsgCount;
    private int RequestStatus;

    public static ChatRoom fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatRoom.class);
    }

    public static List<ChatRoom> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The anonymous TypeToken subclass keeps the element type past erasure, so elements come
        // back as ChatRoom objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<ChatRoom>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatRoom chatRoom = (ChatRoom) o;
        // Only the id is compared, and hashCode hashes the same single field, which keeps equals
        // and hashCode consistent.
        return ChatRoomId == chatRoom.ChatRoomId;
    }

    public long getChatRoomId() {
        return ChatRoomId;
    }

    public DateTime getCreateDate() {
        return CreateDate;
    }

    public Doctor getDoctor() {
        return Doctor;
    }

    public Chat getLastChat() {
        return LastChat;
    }

    public DateTime getLastUpdateDate() {
        return LastUpdateDate;
    }

    public Patient getPatient() {
        return Patient;
    }

    public int getRequestStatus() {
        return RequestStatus;
    }

    public int getUnreadMsgCount() {
        return UnreadMsgCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ChatRoomId);
    }

    public void setDoctor(com.garrenia.model.Doctor doctor) {
        Doctor = doctor;
    }

    public void setLastChat(Chat lastChat) {
        LastChat = lastChat;
    }

    public void setPatient(com.garrenia.model.Patient patient) {
        Patient = patient;
    }

    public void setRequestStatus(int requestStatus) {
        RequestStatus = requestStatus;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        UnreadMsgCount = unreadMsgCount;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
