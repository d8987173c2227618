/*
 * Holds five groups of integer attribute ids as public static arrays, one per widget kind; final
 * fixes each array reference, not the elements inside it.
 */
package app.core;

public final class ResourceAttrIds {

	public static final int[] chipAttrIds = { 2130968673, 2130968852, 2130969131 };

	public static final int[] pageIndicatorAttrIds = { 16842948, 16842964, 2130968722, 2130968932, 2130969199, 2130969234, 2130969296, 2130969336, 2130969337 };

	public static final int[] cardAttrIds = { 2130968878, 2130968879, 2130968880 };

	public static final int[] bezelAttrIds = { 2130968634 };

	public static final int[] shadowAttrIds = { 16843017, 16843264 };

}
