/*
 * Opens the system settings page that shows this app's details. It builds an
 * ACTION_APPLICATION_DETAILS_SETTINGS intent and points it at this app with a "package:" URI.
 */
package app.chat.room.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.garrenia.ui.chat.ChatRoomFragment;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final ChatRoomFragment fragment;

    public OpenAppSettingsClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final ChatRoomFragment fragment = this.fragment;

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI takes the form "package:<name>", using the host activity's package name, so the
        // fragment must be attached when the tap happens.
        Uri uri = Uri.parse("package:" + fragment.getActivity().getPackageName());
        intent.setData(uri);
        fragment.startActivity(intent);
    }
}
