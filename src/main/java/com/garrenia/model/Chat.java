/*
 * A chat message, parsed from JSON or built locally by createTemporaryChat. A temporary message
 * gets a random UUID as ChatId and the current time. Depending on messageType it carries a Photo
 * at a local path, an empty Voice with a random id, or the text. Equality and hashing use ChatId
 * alone, so collections treat two objects with the same id as one message.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

public class Chat {

    private int ChatBotSessionId;

    private String ChatId;

    private long ChatRoomId;

    private DateTime CreateDate;

    private long FromUserId;

    private boolean IsRead;

    private String Message;

    private int MessageType;


    private Photo Photo;


    private long ToUserId;

    private Voice Voice;

    private String VoiceDuration;

    /**
     * Not marked transient, so toJson writes it and fromJson reads it when present.
     */
    private boolean isAudioPlaying;


    // parsing
    public static Chat fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Chat.class);
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    public static List<Chat> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Chat>>(){}.getType());
    }

    // build
    public static Chat createTemporaryChat(int messageType, String message
            , long chatRoomId, long toUserId, long fromUserId, String imageAbsolutePath) {
        // withCreatedDate and setCreateDate each set a new DateTime, so the later call replaces
        // the first with a slightly later time.
        Chat chat = new Chat()
                .withChatId(UUID.randomUUID().toString())
                .withCreatedDate(new DateTime());
        chat.setChatRoomId(chatRoomId);
        chat.setFromUserId(fromUserId);
        chat.setToUserId(toUserId);
        chat.setCreateDate(new DateTime());
        chat.setIsRead(false);

        chat.setMessageType(messageType);

        // 2 is an image message, 3 a voice message, anything else text
        switch (messageType) {
            case 2:
                Photo photo = new Photo();
                // Image and thumbnail both get the same local path, so code reading either URL
                // gets the same file.
                photo.setImageUrl(imageAbsolutePath);
                photo.setThumbnailUrl(imageAbsolutePath);
                // Random ids keep each temporary photo and voice distinct from every other.
                photo.setPhotoId(UUID.randomUUID().toString());
                chat.setPhoto(photo);
                break;

            case 3:
                Voice voice = new Voice();
                // The Voice gets only an id. Its other data and VoiceDuration stay unset here.
                voice.setVoiceId(UUID.randomUUID().toString());
                chat.setVoice(voice);
                break;

            default:
                // Only this branch stores the message argument. For types 2 and 3 it is dropped
                // and Message stays null.
                chat.setMessage(message);
                break;
        }


        return chat;
    }

    @Override
    public boolean equals(Object o) {
        // Objects of a different class never match. Otherwise two chats are equal when their
        // ChatId strings match, whatever the other fields hold, so a temporary chat and a parsed
        // one with the same ChatId count as equal.
        if (o == null || getClass() != o.getClass())
            return false;

        Chat chat = (Chat) o;

        return ChatId.equals(chat.getChatId());
    }

    @Override
    public int hashCode() {
        // Hashing only ChatId matches equals, which keeps HashSet and HashMap lookups consistent.
        return ChatId.hashCode();
    }

    // region get
    public int getChatBotSessionId() {
        return ChatBotSessionId;
    }

    public String getChatId() {
        return ChatId;
    }

    public long getChatRoomId() {
        return ChatRoomId;
    }

    public DateTime getCreateDate() {
        return CreateDate;
    }

    public long getFromUserId() {
        return FromUserId;
    }

    public String getMessage() {
        return Message;
    }

    public int getMessageType() {
        return MessageType;
    }

    public Photo getPhoto() {
        return Photo;
    }

    public long getToUserId() {
        return ToUserId;
    }

    public Voice getVoice() {
        return Voice;
    }

    public String getVoiceDuration() {
        return VoiceDuration;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public boolean isIsRead() {
        return IsRead;
    }
    // endregion

    // region set
    public void setChatBotSessionId(int chatBotSessionId) {
        ChatBotSessionId = chatBotSessionId;
    }

    public void setChatId(String chatId) {
        ChatId = chatId;
    }

    public void setChatRoomId(long chatRoomId) {
        ChatRoomId = chatRoomId;
    }

    public void setCreateDate(DateTime createDate) {
        CreateDate = createDate;
    }

    public void setFromUserId(long fromUserId) {
        FromUserId = fromUserId;
    }

    public void setIsAudioPlaying(boolean isAudioPlaying) {
        this.isAudioPlaying = isAudioPlaying;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public void setPhoto(Photo photo) {
        Photo = photo;
    }

    /**
     * setRead and setIsRead write the same field.
     */
    public void setRead(boolean read) {
        IsRead = read;
    }

    public void setToUserId(long toUserId) {
        ToUserId = toUserId;
    }

    public void setVoice(Voice voice) {
        Voice = voice;
    }

    public void setVoiceDuration(String voiceDuration) {
        VoiceDuration = voiceDuration;
    }
    // endregion

    // region with
    public Chat withChatId(String chatId) {
        // Returns this so the calls can chain, as createTemporaryChat does.
        ChatId = chatId;
        return this;
    }

    public Chat withCreatedDate(DateTime createDate) {
        CreateDate = createDate;
        return this;
    }
    // endregion
}
