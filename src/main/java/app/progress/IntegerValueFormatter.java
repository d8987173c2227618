/*
 * Shows progress as a whole number by truncating toward zero: 42.7 becomes "42" and -3.9 becomes
 * "-3".
 */
package app.progress;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public final class IntegerValueFormatter implements CircularProgressIndicator.ProgressTextAdapter {

    @Override
    public String formatText(double value) {
        return String.valueOf((int) value);
    }
}
