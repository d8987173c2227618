/*
 * Callback receiving a tapped view and its position.
 */
package app.common;

import android.view.View;

public interface OnItemTapListener {
    void onItemTap(View view, int position);
}
