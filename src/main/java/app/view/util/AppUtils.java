/*
 * Stateless view helpers: offsets from gravity, sizes from measure specs, date-only calendar
 * copies, a per-install id, a device label, a two-step scale pulse and an accessibility
 * announcement. Only the installation id keeps state, created once and persisted.
 */
package app.view.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import java.util.Calendar;
import java.util.UUID;

import app.util.EditTextUtils;

public final class AppUtils {

    /**
     * Only vertical gravity bits are tested; e.g. height 100, padding 10 gives 90 for TOP, 10 for
     * BOTTOM, else min(10, 90) * 2 = 20.
     */
    public static int getVerticalOffset(int gravity, int height, int padding) {
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                return height - padding;
            case Gravity.BOTTOM:
                return padding;
            default:
                return Math.min(padding, height - padding) * 2;
        }
    }

    /**
     * Same rule on the horizontal axis as the vertical offset, with LEFT taking the
     * width-minus-padding branch.
     */
    public static int getHorizontalOffset(int gravity, int width, int padding) {
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return width - padding;
            case Gravity.RIGHT:
                return padding;
            default:
                return Math.min(padding, width - padding) * 2;
        }
    }

    /**
     * AT_MOST caps the measured size (spec 200, measured 250 gives 200), EXACTLY ignores it, and
     * any other mode returns it unchanged.
     */
    public static int getMeasuredSize(int measureSpec, int measuredSize) {
        switch (View.MeasureSpec.getMode(measureSpec)) {
            case View.MeasureSpec.AT_MOST:
                return Math.min(measuredSize, View.MeasureSpec.getSize(measureSpec));
            case View.MeasureSpec.EXACTLY:
                return View.MeasureSpec.getSize(measureSpec);
            default:
                return measuredSize;
        }
    }

    public final static boolean isHashCharacter(char character) {
        return character == '#';
    }

    /**
     * Fields are read before clear because source and destination may be the same calendar; clear
     * leaves the time fields at zero, so only year, month and day survive.
     */
    public static void copyDate(Calendar srcCalendar, Calendar dstCalendar) {
        int year = srcCalendar.get(Calendar.YEAR);
        int month = srcCalendar.get(Calendar.MONTH);
        int day = srcCalendar.get(Calendar.DATE);
        dstCalendar.clear();
        dstCalendar.set(year, month, day);
    }

    public static Calendar getTodayCalendar() {
        Calendar calendar = Calendar.getInstance();
        copyDate(calendar, calendar);
        return calendar;
    }

    /**
     * Returns the stored id, or makes a random UUID and saves it with apply, so the write happens
     * asynchronously.
     */
    public static String getInstallationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PayPalOTC", Context.MODE_PRIVATE);
        String id = preferences.getString("InstallationGUID", null);

        if (id != null) {
            return id;
        }

        id = UUID.randomUUID().toString();
        preferences.edit().putString("InstallationGUID", id).apply();
        return id;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Keeps just the model when the manufacturer is "unknown" or already prefixes the model
        // (case-sensitive), avoiding a doubled name.
        if (manufacturer.equalsIgnoreCase("unknown") || model.startsWith(manufacturer)) {
            return model;
        }

        return EditTextUtils.concat(manufacturer, " ", model);
    }

    /**
     * Both axes go 1 → scaleFactor at 27.5% → scaleFactor2 at 69% → 1; over 544 ms those points
     * fall near 150 ms and 375 ms. The animator is returned unstarted.
     */
    public static ObjectAnimator createScaleAnimator(View view, float scaleFactor, float scaleFactor2) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("scaleX", Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.275f, scaleFactor), Keyframe.ofFloat(0.69f, scaleFactor2), Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe("scaleY", Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.275f, scaleFactor), Keyframe.ofFloat(0.69f, scaleFactor2), Keyframe.ofFloat(1.0f, 1.0f));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder, holder2);
        objectAnimator.setDuration(544);
        return objectAnimator;
    }

    @SuppressLint("NewApi")
    public static void announce(View view, CharSequence message) {
        // A null view or message makes the call a no-op.
        if (view != null && message != null) {
            view.announceForAccessibility(message);
        }
    }
}
