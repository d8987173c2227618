/*
 * Groups static helpers: phone-length checks, date and relative-time formatting, cache and
 * user-data file locations, Ion image loading, byte and HTTP-header parsing, a promise that tries
 * candidates in turn, and storing the app language. Most file and stream work is handed to
 * AndroidAsync utilities. The helpers share no fields but do share process-wide state: the date
 * formatters set the JVM default locale to English while setAppLocale sets it to the chosen
 * language, so whichever runs last wins. The image loaders keep the last requested URL in each
 * view's tag, and language and dialog flags live in the default SharedPreferences.
 */
package app.login.listeners;

import androidx.appcompat.content.res.AppCompatResources;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.common.ProgressImageListener;
import app.common.UserSession;
import app.util.MiscUtils;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.FailCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.future.ThenFutureCallback;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.HttpUtil;
import com.koushikdutta.async.http.Protocol;
import com.koushikdutta.async.util.FileUtility;
import com.koushikdutta.async.util.StreamUtility;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.bitmap.Exif;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ImageViewFuture;

import com.garrenia.model.Photo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BiConsumer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

public class AppUtils {
    /**
     * Length must be 7 to 9 inclusive: "1234567" passes, "0912345" fails on its prefix and
     * "123456" on length; a null phone throws NullPointerException.
     */
    public static boolean isValidPhone(String phone) {
        // * must not start with 09
        // * min_length=7 and max_length=9

        if (phone.length() < 7 || phone.length() > 9) {
            return false;
        }

        if (phone.startsWith("09",0)) {
            return false;
        }

        return true;
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String msg) {

        @SuppressLint("ShowToast")
        Toast des = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        des.show();
    }

    public static void writeTextFile(File file, String text) throws IOException {
        StreamUtility.writeFile(file, text);
    }

    public static boolean deleteRecursively(File file) {
        return FileUtility.deleteDirectory(file);
    }

    /**
     * Null gives an empty string; setting the default locale to English lasts beyond this call for
     * the whole process.
     */
    public static CharSequence getRelativeTime(DateTime dateTime) {
        Locale.setDefault(Locale.ENGLISH);

        if (dateTime == null) return "";

        long timeMilli = dateTime.getMillis();
        return DateUtils.getRelativeTimeSpanString(timeMilli);
    }

    public static void closeQuietly(Closeable... closeables) {
        StreamUtility.closeQuietly(closeables);
    }

    public static File getCacheFolder(Context context) {
        return resolveCacheFolder(context, true);
    }

    /**
     * The external path is <storage>/Android/data/<package>/cache, used only when preferExternal
     * is set, storage reports "mounted" and WRITE_EXTERNAL_STORAGE is granted (a check result of
     * 0). Otherwise, or if that folder cannot be made, it falls back to the internal cache dir,
     * then to a fixed /data/data path, so it never returns null.
     */
    public static File resolveCacheFolder(Context context, boolean preferExternal) {
        String externalStorageState;
        // Some environments throw here; that is treated as unmounted storage.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError ignored) {
            externalStorageState = "";
        }
        boolean cacheDirReady = false;
        boolean useExternal = preferExternal && "mounted".equals(externalStorageState) && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
        File file = null;
        if (useExternal) {
            File appDataDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
            File cacheDir = new File(appDataDir, "cache");
            if (cacheDir.exists()) {
                cacheDirReady = true;
            } else {
                // A newly made folder gets an empty .nomedia file so media scanners skip it; if
                // writing it fails the folder is still used.
                if (cacheDir.mkdirs()) {
                    try {
                        (new File(cacheDir, ".nomedia")).createNewFile();
                    } catch (IOException ignored) {
                    }
                    cacheDirReady = true;
                }
            }
            if (cacheDirReady) {
                file = cacheDir;
            }
        }
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file == null) {
            file = new File("/data/data/" + context.getPackageName() + "/cache/");
        }
        return file;
    }

    /**
     * Compares calendar days: the instant's date in its own chronology and zone against today in
     * the default zone. The same day gives only the time, such as "3:05PM" with no space; other
     * days go to formatDateTime. Null throws instead of returning "".
     */
    public static String formatTimeOrDate(DateTime dateTime) {
        Locale.setDefault(Locale.ENGLISH);

        Objects.requireNonNull(dateTime);
        LocalDate lastDate = new LocalDate(dateTime.getMillis(), dateTime.getChronology());
        LocalDate localDate = new LocalDate(System.currentTimeMillis(), ISOChronology.getInstance());

        if (lastDate.equals(localDate)) {
            Locale.setDefault(Locale.ENGLISH);
            return org.joda.time.format.DateTimeFormat.forPattern("h:mma").print(dateTime);
        }

        return formatDateTime(dateTime);
    }

    /**
     * Null gives ""; month names follow the default locale, which has just been set to English.
     */
    public static String formatDate(org.joda.time.ReadableInstant instant) {
        Locale.setDefault(Locale.ENGLISH);
        if (instant == null) return "";
        return org.joda.time.format.DateTimeFormat.forPattern("dd MMM yyyy").print(instant);
    }

    /**
     * Adds a 12-hour time with an AM/PM marker to the formatDate pattern; also the fallback of
     * formatTimeOrDate.
     */
    public static String formatDateTime(org.joda.time.ReadableInstant instant) {
        Locale.setDefault(Locale.ENGLISH);
        if (instant == null) return "";
        return org.joda.time.format.DateTimeFormat.forPattern("dd MMM yyyy h:mm a").print(instant);
    }

    /**
     * Delegates to AndroidAsync's body decoder with the protocol fixed to HTTP/1.1; the flag is
     * passed through unchanged.
     */
    public static DataEmitter createBodyReader(DataEmitter response, Headers res, final boolean alwaysThrowWhenResponseClosed) {
        return HttpUtil.getBodyDecoder(response, Protocol.HTTP_1_1, res, alwaysThrowWhenResponseClosed);
    }

    /**
     * commit writes synchronously, so the three keys are gone when this returns.
     */
    public static void clearCachedPrefs(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit()
                .remove("fit_dialog")
                .remove("show_biodata_dialog")
                .remove("med_list_last_update")
                .commit();
    }

    /**
     * Marker with no methods; ForgotPasswordCallback implements it.
     */
    public interface DialogCallback { }

    /**
     * One file per session user id, named "<id>.txt" in internal files storage.
     */
    public static File getUserDataFile(Context context) {
        String filename = UserSession.getCurrentUser(context).getUserId() + ".txt";
        return new File(context.getFilesDir(), filename);
    }

    /**
     * Overwrites the user's file with the list as a JSON array; an IOException is only printed, so
     * the caller gets no signal of failure.
     */
    public static void saveListToFile(Context context, List<String> list) {
        File file = getUserDataFile(context);

        try {
            AppUtils.writeTextFile(file, MiscUtils.getGson().toJson(list));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null photo passes a null URL on, which shows the error image.
     */
    public static void loadThumbnail(ImageView imageView, Photo photo, int errorImage) {
        String imageUrl = photo == null ? null: photo.getThumbnailUrl();
        loadImage(imageView, imageUrl, errorImage);
    }

    /**
     * The view's tag holds the last URL requested for it and must be null or a String, as it is
     * cast. An empty URL shows errorImage and clears the tag so any later URL loads again; a URL
     * equal to the tag is skipped so recycled views are not reloaded. Otherwise errorImage serves
     * as placeholder and error image.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int errorImage) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), errorImage));
            imageView.setTag(null);
            return;
        }

        final String oldTag = (String) imageView.getTag();
        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }

        Builders.IV.F<?> builder = Ion.with(imageView);
        builder.placeholder(errorImage);
        builder.error(errorImage);
        builder.deepZoom();
        builder.load(imageUrl);
        imageView.setTag(imageUrl);
    }

    /**
     * Unlike loadImage, an empty URL returns without touching the view or the bar. The bar is
     * shown first and handed to ProgressImageListener as the request's callback.
     */
    public static void loadImageWithProgress(
            ImageView imageView,
            String imageUrl,
            ProgressBar progressBar
    ) {
        if (TextUtils.isEmpty(imageUrl)) return;

        final String oldTag = (String) imageView.getTag();

        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        Builders.IV.F<?> builder = Ion.with(imageView);
        builder.fitXY();
        ImageViewFuture request = builder.load(imageUrl);

        ProgressImageListener callback = new ProgressImageListener(progressBar);
        request.setCallback(callback);
        imageView.setTag(imageUrl);
    }

    /**
     * Same empty-URL and tag rules as loadImageWithProgress, scaled with centerCrop.
     */
    public static void loadCenterCropImage(ImageView imageView, String imageUrl){
        if (TextUtils.isEmpty(imageUrl)) return;
        final String oldTag = (String) imageView.getTag();
        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }

        Builders.IV.F<?> builder = Ion.with(imageView);
        builder.centerCrop();
        builder.load(imageUrl);
        imageView.setTag(imageUrl);
    }

    // Scans the JPEG markers for the EXIF APP1 segment and returns its orientation in degrees.
    public static int readJpegOrientation(byte[] jpeg, int offset, int length) {
        return Exif.getOrientation(jpeg, offset, length);
    }

    /**
     * Packs length bytes into an int, first byte most significant. For bytes 12 34, big-endian
     * gives 0x1234; little-endian starts at the last byte and steps back, giving 0x3412. The 0xFF
     * mask stops negative bytes from sign-extending; beyond 4 bytes the earliest are shifted out.
     */
    public static int readBytesAsInt(byte[] buffer, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (buffer[offset] & 0xFF);
            offset += step;
        }

        return value;
    }

    /**
     * Completes promise with the first item whose mapped future succeeds. A failing future
     * re-enters this method with its error and resumes the same iterator; a mapper that throws at
     * once is skipped. When items run out the promise gets the last error, or "empty list" when
     * there is none.
     */
    public static <T, F> void tryNext(final Iterator<F> iterator, final ThenFutureCallback<T, F> mapper, final SimpleFuture<T> promise,
                                      Exception lastException) {
        while (iterator.hasNext()) {
            try {
                Future<T> tmp = mapper.then(iterator.next());
                Future<T> chained = tmp.success(promise::setComplete);
                FailCallback next = error -> tryNext(iterator, mapper, promise, error);
                chained.fail(next);
                // The fail callback resumes the loop later, so stop here.
                return;
            } catch (Exception e) {
                lastException = e;
            }
        }

        if (lastException == null) {
            promise.setComplete(new Exception("empty list"));
        } else {
            promise.setComplete(lastException);
        }
    }


    /**
     * Calls back once per comma-separated param, in order; double quotes let a value hold commas.
     * Traced on a=1, b="x,y", c it gives (a,"1"), (b,"x,y"), (c,null); a trailing a= gives (a,"").
     * Null does nothing.
     */
    public static void parseHeaderParams(final String header, BiConsumer<String, String> callback) {
        if (header == null) return;

        int cursor = 0;
        while (cursor < header.length()) {
            int equals = skipUntil(header, cursor, "=,");
            String key = header.substring(cursor, equals).trim();
            // No '=' before the next comma or the end: a bare key with a null value.
            if (equals == header.length() || header.charAt(equals) == ',') {
                cursor = equals + 1;
                callback.accept(key, null);
                continue;
            }

            char ch;

            // Skips spaces and tabs after '='; equals stops on the value's first character or past
            // the end.
            do {
                equals++;
                if (equals >= header.length()) {
                    break;
                }
                ch = header.charAt(equals);
            } while (ch == ' ' || ch == '\t');

            String s;
            // A quoted value is taken verbatim up to the next quote; an unclosed quote runs to the
            // end.
            if (equals < header.length() && header.charAt(equals) == '"') {
                cursor = equals + 1;
                int endQuote = skipUntil(header, cursor, "\"");
                s = header.substring(cursor, endQuote);
                endQuote++;
                cursor = endQuote;
            } else {
                cursor = skipUntil(header, equals, ",");
                s = header.substring(equals, cursor).trim();
            }
            callback.accept(key, s);
            // Skips anything after a closing quote up to the next comma, then steps past it.
            cursor = skipUntil(header, cursor, ",") + 1;
        }
    }

    /**
     * Returns s.length() when no character of toFind occurs from start on.
     */
    public static int skipUntil(String s, int start, String toFind) {
        while (start < s.length() && toFind.indexOf(s.charAt(start)) == -1) {
            start++;
        }
        return start;
    }


    /**
     * Parses as long so large values can be clamped: above Integer.MAX_VALUE gives MAX_VALUE and
     * negatives give 0, so "-5" gives 0. Non-numeric text, null or values beyond long range give
     * -1.
     */
    public static int parseIntSafe(String str) {
        try {
            long value = Long.parseLong(str);
            return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (value < 0 ? 0 : (int) value);
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    public static String readFileText(File file) throws IOException {
        return StreamUtility.readFile(file);
    }

    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        return StreamUtility.readToEndAsArray(inputStream);
    }


    /**
     * Preference key shared by setAppLocale and getSavedLanguage.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    /**
     * Saves the code with apply, which writes asynchronously, makes it the JVM default locale and
     * sets configuration locale and layout direction. From API 24 it returns a new context built
     * from that configuration; below that it updates the given context's resources and returns the
     * same context.
     */
    public static Context setAppLocale(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            context = context.createConfigurationContext(config);
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resource = context.getResources();
            Configuration config = resource.getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            resource.updateConfiguration(config, resource.getDisplayMetrics());
        }

        return context;
    }

    /**
     * "my" is returned until a language has been saved.
     */
    public static String getSavedLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, "my");
    }

}
