/*
 * Carries the fragment, message text and photo URIs that SendPhotoClickListener needs once the
 * user confirms the photo dialog.
 */
package app.chat.room.ui;

import android.net.Uri;

import com.garrenia.ui.chat.ChatRoomFragment;

public final class PhotoSendRequest implements PhotoConfirmDialog.PhotoConfirmListener {
    public final ChatRoomFragment fragment;
    public final String message;
    /**
     * Only photoUris[0] is sent, so the array needs at least one element.
     */
    public final Uri[] photoUris;

    public PhotoSendRequest(
            ChatRoomFragment fragment,
            String message,
            Uri[] photoUris
    ) {
        this.fragment = fragment;
        this.message = message;
        this.photoUris = photoUris;
    }
}
