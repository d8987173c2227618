/*
 * Callback receiving the position of the newly selected page.
 */
package app.common;

public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
