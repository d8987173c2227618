/*
 * Callback receiving an id and whether it is now checked.
 */
package app.common;

public interface OnCheckedChangeListener {
    void onCheckedChanged(int checkedId, boolean isChecked);
}
