// Stand-in for card.io (io.card.payment): card scanning needs the device camera and card.io's
// native libraries (ARM/x86 Android only). Only the members the app calls.
// The card brand from the number's leading digits (issuer identification ranges).
package io.card.payment;

public enum CardType {
    AMEX, DINERSCLUB, DISCOVER, JCB, MASTERCARD, VISA, UNKNOWN, INSUFFICIENT_DIGITS;

    public static CardType fromCardNumber(String numStr) {
        if (numStr == null) {
            return UNKNOWN;
        }
        String digits = numStr.replaceAll("\\s", "");
        if (digits.isEmpty() || !digits.matches("[0-9]+")) {
            return UNKNOWN;
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return AMEX;
        }
        if (digits.startsWith("4")) {
            return VISA;
        }
        if (inRange(digits, 51, 55, 2) || inRange(digits, 2221, 2720, 4)) {
            return MASTERCARD;
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || inRange(digits, 644, 649, 3)) {
            return DISCOVER;
        }
        if (inRange(digits, 3528, 3589, 4)) {
            return JCB;
        }
        if (inRange(digits, 300, 305, 3) || digits.startsWith("36") || digits.startsWith("38") || digits.startsWith("39")) {
            return DINERSCLUB;
        }
        return digits.length() < 4 ? INSUFFICIENT_DIGITS : UNKNOWN;
    }

    private static boolean inRange(String digits, int low, int high, int length) {
        if (digits.length() < length) {
            return false;
        }
        int prefix = Integer.parseInt(digits.substring(0, length));
        return prefix >= low && prefix <= high;
    }
}
