package app.jobs;

import android.net.Uri;

/**
 * URL of the chat send call used by SendMessageJob.
 */
public class ChatUrls {

    /**
     * @param toUserId the recipient of the message
     * @param type 1 text, 2 photo, 3 voice
     * @param duration voice length as "h:mm:ss"; null for the other types, and then left out
     */
    public static String buildUrl(String token, long chatRoomId, long toUserId, int type, String duration) {
        Uri.Builder builder = Uri.parse("https://service.example/Api/Chat").buildUpon().appendPath("Send")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .appendQueryParameter("toUserId", String.valueOf(toUserId))
                .appendQueryParameter("messageType", String.valueOf(type));
        if (duration != null) {
            builder.appendQueryParameter("duration", duration);
        }
        return builder.toString();
    }
}
