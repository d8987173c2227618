/*
 * Shared do-nothing dialog button handler; INSTANCE is one reusable object, so no new listener is
 * needed per dialog.
 */
package app.ui.home.items;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
