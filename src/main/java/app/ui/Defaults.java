/*
 * Holds a shared default value of zero.
 */
package app.ui;

public class Defaults {
    public static final int DEFAULT_VALUE = 0;
}
