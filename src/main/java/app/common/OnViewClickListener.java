/*
 * Callback receiving a clicked view and its position.
 */
package app.common;

import android.view.View;

public interface OnViewClickListener {
    void onItemClick(View view, int position);
}
