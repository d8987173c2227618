/*
 * Holds thirteen integer styleable attribute resource ids in a fixed order; each attribute's index
 * in this array is its position in the list.
 */
package app.progress;

public final class CircularProgressAttrs {

    // Styleable attribute resource ids.
    public static final int[] attrs = {
            2130968856,
            2130968863,
            2130968864,
            2130968865,
            2130968888,
            2130968956,
            2130969224,
            2130969227,
            2130969228,
            2130969229,
            2130969321,
            2130969403,
            2130969410
    };
}
