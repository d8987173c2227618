/*
 * Six shared static arrays of integer ids, one to four entries each; the array references are
 * final but their elements can still be written.
 */
package app.view.util;

public final class AttrIds {
    public static final int[] attrIdsFirst = {2130968850, 2130969157, 2130969181};
    public static final int[] attrIdsSecond = {2130968770};
    public static final int[] attrIdsThird = {2130969427, 2130969428, 2130969429, 2130969430};
    public static final int[] attrIdsFourth = {2130969431, 2130969432};
    public static final int[] attrIdsFifth = {2130969433};
    public static final int[] attrIdsSixth = {2130969434};
}
