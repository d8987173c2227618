/*
 * Declares an empty public class with no fields and only the default constructor.
 */
package app.payload;

public class ReservedSlotS1 {
}
