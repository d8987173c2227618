package app.login.listeners;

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

import com.garrenia.model.Photo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

/**
 * Static helpers for validation, files, dates, HTTP body framing, image loading, EXIF orientation
 * and app locale. Several date methods change the JVM default locale as a side effect.
 */
public class AppUtils {
    /**
     * Throws NullPointerException on null. The length check runs first, so "0912345" fails on the
     * prefix while "09" fails on length.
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

    public static void showToast(Context context, String msg) {

        @SuppressLint("ShowToast")
        Toast des = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        des.show();
    }

    /**
     * Overwrites the file after creating parent directories; the file must have a parent path.
     * Text is encoded with the platform default charset, which readFileText also uses.
     */
    public static void writeTextFile(File file, String text) throws IOException {
        (file.getParentFile()).mkdirs();
        DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
        dos.write(text.getBytes());
        dos.close();
    }

    /**
     * Children go first because File.delete only removes empty directories. The result reflects
     * only the top-level delete, so a leftover child makes it false; a missing file also returns
     * false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (children[i].isDirectory()) {
                        deleteRecursively(children[i]);
                    } else {
                        children[i].delete();
                    }
                }
            }
        }
        return file.delete();
    }

    public static CharSequence getRelativeTime(DateTime dateTime) {
        // Sets the process-wide default locale to English, even when dateTime is null.
        Locale.setDefault(Locale.ENGLISH);

        if (dateTime == null) return "";

        long timeMilli = dateTime.q();
        // Produces text such as "5 minutes ago", relative to the current time.
        return DateUtils.getRelativeTimeSpanString(timeMilli);
    }

    /**
     * A null array and null entries are skipped; each close failure is swallowed so the remaining
     * closeables still get closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable: closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static File getCacheFolder(Context context) {
        return resolveCacheFolder(context, true);
    }

    /**
     * Falls back in order: external Android/data/<package>/cache, then Context.getCacheDir(), then
     * a fixed internal path. External is used only when preferred, mounted and
     * WRITE_EXTERNAL_STORAGE is granted.
     */
    public static File resolveCacheFolder(Context context, boolean preferExternal) {
        String externalStorageState;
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
                // .nomedia is created only for a newly made folder, and its failure is ignored; if
                // mkdirs fails the internal cache is used.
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
     * Throws on null, unlike formatDate and formatDateTime, which return "".
     */
    public static String formatTimeOrDate(DateTime dateTime) {
        Locale.setDefault(Locale.ENGLISH);

        Objects.requireNonNull(dateTime);
        // Only a date equal to today's date shows the time alone, e.g. "3:05PM"; any other day
        // gets full date and time.
        LocalDate lastDate = new LocalDate(dateTime.q(), dateTime.n());
        LocalDate localDate = new LocalDate(System.currentTimeMillis(), ISOChronology.Y());

        if (lastDate.equals(localDate)) {
            Locale.setDefault(Locale.ENGLISH);
            // This pattern has no space before the am/pm marker, unlike formatDateTime.
            return o.b.a.o.a_2.a("h:mma").c(dateTime);
        }

        return formatDateTime(dateTime);
    }

    /**
     * Returns "" for null; the English default locale keeps month abbreviations in English.
     */
    public static String formatDate(o.b.a.g_2 instant) {
        Locale.setDefault(Locale.ENGLISH);
        if (instant == null) return "";
        return o.b.a.o.a_2.a("dd MMM yyyy").c(instant);
    }

    public static String formatDateTime(o.b.a.g_2 instant) {
        Locale.setDefault(Locale.ENGLISH);
        if (instant == null) return "";
        return o.b.a.o.a_2.a("dd MMM yyyy h:mm a").c(instant);
    }

    /**
     * Wraps the raw body by framing, then by content encoding. A missing or unparsable
     * Content-Length becomes -1. Header names are looked up in lower case.
     */
    public static e.k.a.t createBodyReader(e.k.a.t response, e.k.a.p0.a0 res, final boolean alwaysThrowWhenResponseClosed) {
        long contentLength;

        try {
            String cl = res.a.b("Content-Length".toLowerCase(Locale.US));
            contentLength = cl != null ? Long.parseLong(cl) : -1;
        } catch (NumberFormatException e) {
            contentLength = -1;
        }

        e.k.a.y ret;
        // Without a length, only chunked transfer gets a wrapper; otherwise the body passes on
        // unframed unless alwaysThrowWhenResponseClosed asks for an immediate return.
        if (-1 == contentLength) {
            String value = res.a.b("Transfer-Encoding".toLowerCase(Locale.US));

            if ("chunked".equalsIgnoreCase(value)) {
                ret = new e.k.a.p0.n0.b_2();
                ret.r(response);
                response = ret;
            }
            else if (alwaysThrowWhenResponseClosed) {
                ret = e.k.a.p0.d0.s(response.a(), null);
                ret.r(response);
                return ret;
            }
        } else {
            // Reached for explicit negative lengths such as "-5"; -1 itself is handled above.
            if (contentLength < 0) {
                ret = e.k.a.p0.d0.s(response.a(), new e.k.a.p0.y("not using chunked encoding, and no content-length found."));
                ret.r(response);
                return ret;
            }

            // A zero-length body returns at once and skips Content-Encoding decoding.
            if (contentLength == 0) {
                ret = e.k.a.p0.d0.s(response.a(), null);
                ret.r(response);
                return ret;
            }

            ret = new e.k.a.p0.n0.d_2(contentLength);
            ret.r(response);
            response = ret;
        }

        String contentEncoding = res.a.b("Content-Encoding".toLowerCase(Locale.US));
        e.k.a.p0.n0.h_2 decoder;
        // Encoding names compare case-sensitively, unlike the chunked check.
        if ("gzip".equals(contentEncoding)) {
            decoder = new e.k.a.p0.n0.g_2();
            decoder.r(response);
            return decoder;
        } else if ("deflate".equals(res.a.b("Content-Encoding".toLowerCase(Locale.US)))) {
            decoder = new e.k.a.p0.n0.h_2();
            decoder.r(response);
            return decoder;
        }

        return response;
    }

    public static void clearCachedPrefs(Context context) {
        // commit writes synchronously; only these three keys are removed.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit()
                .remove("fit_dialog")
                .remove("show_biodata_dialog")
                .remove("med_list_last_update")
                .commit();
    }

    public interface DialogCallback { }

    /**
     * One file per user, named by user ID, in internal app storage.
     */
    public static File getUserDataFile(Context context) {
        String filename = UserSession.getCurrentUser(context).getUserId() + ".txt";
        return new File(context.getFilesDir(), filename);
    }

    public static void saveListToFile(Context context, List<String> list) {
        File file = getUserDataFile(context);

        try {
            // IO errors are printed rather than thrown, so callers cannot tell whether the list
            // was saved.
            AppUtils.writeTextFile(file, MiscUtils.getGson().g(list));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadThumbnail(ImageView imageView, Photo photo, int errorImage) {
        String imageUrl = photo == null ? null: photo.getThumbnailUrl();
        loadImage(imageView, imageUrl, errorImage);
    }

    /**
     * The view tag holds the URL last requested for it; a matching tag skips the request. The tag
     * must be a String or null, or the cast throws.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int errorImage) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(b.b.d.a.a_2.b(imageView.getContext(), errorImage));
            // Clearing the tag lets a later URL load even if it equals the old one.
            imageView.setTag(null);
            return;
        }

        final String oldTag = (String) imageView.getTag();
        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }

        e.k.b.m_2 builder = (e.k.b.m_2) e.k.b.i_2.c(imageView);
        builder.f = errorImage;
        builder.g = errorImage;
        builder.a();
        ((e.k.b.i0.g_2) builder).b(imageUrl);
        imageView.setTag(imageUrl);
    }

    public static void loadImageWithProgress(
            ImageView imageView,
            String imageUrl,
            ProgressBar progressBar
    ) {
        // An empty URL returns before the progress bar is shown.
        if (TextUtils.isEmpty(imageUrl)) return;

        final String oldTag = (String) imageView.getTag();
        progressBar.setVisibility(View.VISIBLE);

        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }

        e.k.b.j_2 builder = (e.k.b.j_2) e.k.b.i_2.c(imageView);
        builder.c("fitXY");
        builder.c = e.k.b.d0.FitXY;
        e.k.b.l0.a_2 request = ((e.k.b.i0.g_2) builder).b(imageUrl);

        ProgressImageListener callback = new ProgressImageListener(progressBar);
        ((e.k.a.o0.s) request).o(callback);
        imageView.setTag(imageUrl);
    }

    public static void loadCenterCropImage(ImageView imageView, String imageUrl){
        // Unlike loadImage, an empty URL leaves the current image and tag unchanged.
        if (TextUtils.isEmpty(imageUrl)) return;
        final String oldTag = (String) imageView.getTag();
        if (oldTag != null && oldTag.equals(imageUrl)) {
            return;
        }

        e.k.b.j_2 builder = (e.k.b.j_2) e.k.b.i_2.c(imageView);
        builder.c("centerCrop");
        builder.c = e.k.b.d0.CenterCrop;
        ((e.k.b.i0.g_2) builder).b(imageUrl);
        imageView.setTag(imageUrl);
    }

    // Scans the JPEG markers for the EXIF APP1 segment and returns its orientation in degrees.
    public static int readJpegOrientation(byte[] jpeg, int offset, int length) {
        if (jpeg == null) {
            return 0;
        }

        // END is exclusive; offset + length must not exceed jpeg.length.
        int i = offset;
        int END = offset + length;
        int marker;
        int length_ = 0;

        // Every segment starts with 0xFF; the i + 3 bound keeps the marker byte and its 2-byte
        // length readable.
        while (i + 3 < END && (jpeg[i++] & 0xFF) == 0xFF) {
            marker = jpeg[i] & 0xFF;
            // Repeated 0xFF bytes are fill before a marker.
            if (marker == 0xFF) {
                continue;
            }
            i++;
            // SOI and TEM markers carry no length field.
            if (marker == 0xD8 || marker == 0x01) continue;
            // Start of scan or end of image ends the header search.
            if (marker == 0xD9 || marker == 0xDA) break;

            // Segment length is big-endian and counts its own 2 bytes, so values below 2 are
            // invalid.
            length_ = readBytesAsInt(jpeg, i, 2, false);
            if (length_ < 2 || (i + length_) > END) {
                return 0;
            }

            if (marker == 0xE1 && length_ >= 8
                    && readBytesAsInt(jpeg, i + 2, 4, false) == 0x45786966
                    && readBytesAsInt(jpeg, i + 6, 2, false) == 0x0000) {
                // Skips the length and 6-byte identifier so i points at the TIFF header and
                // length_ counts only TIFF data.
                i += 8;
                length_ -= 8;
                break;
            }

            i += length_;
            length_ = 0;
        }

        // Ending the loop without a match leaves length_ at 0; more than 8 bytes are needed for
        // the TIFF header.
        if (length_ <= 8) return 0;

        int tag = readBytesAsInt(jpeg, i, 4, false);
        boolean littleEndian;
        // TIFF byte order: "II" means little-endian, "MM" big-endian.
        if (tag == 0x49492A00) {
            littleEndian = true;
        } else if (tag == 0x4D4D002A) {
            littleEndian = false;
        } else {
            return 0;
        }

        // The IFD0 offset is relative to the TIFF header; +2 steps past the entry count. Below 10
        // would point inside the 8-byte header.
        int count = readBytesAsInt(jpeg, i + 4, 4, littleEndian) + 2;
        if (count < 10 || count > length_) {
            return 0;
        }

        i += count;
        length_ -= count;


        // The entry count sits in the 2 bytes just before i.
        count = readBytesAsInt(jpeg, i - 2, 2, littleEndian);
        // Each IFD entry is 12 bytes: tag 2, type 2, count 4, value 4.
        while (count-- > 0 && length_ >= 12) {
            tag = readBytesAsInt(jpeg, i, 2, littleEndian);
            // Orientation tag; its value is the first 2 bytes of the value field at entry offset
            // 8.
            if (tag == 0x0112) {
                int orientation = readBytesAsInt(jpeg,  i + 8, 2, littleEndian);
                // Only the rotation values map to degrees; mirrored or unknown values give 0.
                switch (orientation) {
                    case 1:
                        return 0;
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                }
                return 0;
            }
            i += 12;
            length_ -= 12;
        }

        return 0;
    }

    /**
     * Packs up to 4 bytes into an int, e.g. bytes 12 34 give 0x1234 big-endian or 0x3412
     * little-endian. Four bytes with the top bit set give a negative int; the range must lie
     * inside buffer.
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
     * Tries items in order until one maps without throwing, then waits on that result; its failure
     * resumes with the next item. When items run out the promise gets the last exception, or
     * "empty list" if none was recorded.
     */
    public static <T, F> void tryNext(final Iterator<F> iterator, final e.k.a.o0.u<T, F> mapper, final e.k.a.o0.s<T> promise,
                                      Exception lastException) {
        while (iterator.hasNext()) {
            try {
                e.k.a.o0.p_2<T> tmp = mapper.then(iterator.next());
                e.k.a.o0.p_2 chained = ((e.k.a.o0.s) tmp).v(new e.k.a.o0.j_2(promise));
                e.k.a.o0.o_2 next = error -> tryNext(iterator, mapper, promise, error);
                ((e.k.a.o0.s) chained).i(next);
                return;
            } catch (Exception e) {
                lastException = e;
            }
        }

        if (lastException == null) {
            promise.t(new Exception("empty list"), null, null);
        } else {
            promise.t(lastException, null, null);
        }
    }


    /**
     * Calls back once per key; a key without "=" gets null. E.g. q="a,b" gives ("q", "a,b"), flag
     * gives ("flag", null), a= gives ("a", ""). Quotes have no escapes; an unterminated quote
     * takes the rest of the header.
     */
    public static void parseHeaderParams(final String header, e.k.a.p0.l0.a_2 callback) {
        if (header == null) return;

        int cursor = 0;
        while (cursor < header.length()) {
            int equals = skipUntil(header, cursor, "=,");
            String key = header.substring(cursor, equals).trim();
            if (equals == header.length() || header.charAt(equals) == ',') {
                cursor = equals + 1;
                callback.a(key, null);
                continue;
            }

            char ch;

            // Skips spaces and tabs after "="; equals may reach the header end here.
            do {
                equals++;
                if (equals >= header.length()) {
                    break;
                }
                ch = header.charAt(equals);
            } while (ch == ' ' || ch == '\t');

            String s;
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
            callback.a(key, s);
        }
    }

    /**
     * Returns the index of the first character found in toFind, or s.length() when none is.
     */
    public static int skipUntil(String s, int start, String toFind) {
        while (start < s.length() && toFind.indexOf(s.charAt(start)) == -1) {
            start++;
        }
        return start;
    }


    /**
     * Clamps: "3000000000" gives Integer.MAX_VALUE and "-5" gives 0, so -1 only means null or
     * unparsable input, including values beyond the long range.
     */
    public static int parseIntSafe(String str) {
        try {
            long value = Long.parseLong(str);
            return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (value < 0 ? 0 : (int) value);
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    /**
     * The buffer is sized once from file.length(); readFully throws EOFException if fewer bytes
     * arrive. Decoded with the platform default charset.
     */
    public static String readFileText(File file) throws IOException {
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream dis = null;

        try {
            dis = new DataInputStream(new FileInputStream(file));
            dis.readFully(buffer);
        } finally {
            closeQuietly(dis);
        }
        return new String(buffer);
    }

    /**
     * Reads to end of stream and then closes it, so the caller's stream cannot be reused.
     */
    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        DataInputStream dis = new DataInputStream(inputStream);
        int length;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((length = dis.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        dis.close();
        return baos.toByteArray();
    }


    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    /**
     * Saves the language, sets the JVM default locale and applies it to resources. On API 24 and
     * up only the returned context carries the new locale, so callers must use it.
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

    public static String getSavedLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // "my" is the default when nothing is saved, matching choice 0 in LanguageChoiceListener.
        return preferences.getString(SELECTED_LANGUAGE, "my");
    }

}
