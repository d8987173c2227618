/*
 * Closes the photo confirmation dialog when its view is tapped; PhotoConfirmDialog attaches it to
 * its title view.
 */
package app.chat.room.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PhotoConfirmDialog dialog;

    public DismissClickListener(PhotoConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final PhotoConfirmDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
