/*
 * Builds progress text by passing the value to String.format in the default locale. For example,
 * the pattern "%.1f%%" turns 42.25 into "42.3%".
 */
package app.progress;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public final class PatternValueFormatter implements CircularProgressIndicator.ProgressTextAdapter {

    public String pattern;

    public PatternValueFormatter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String formatText(double value) {
        return String.format(pattern, value);
    }
}
