package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import app.ui.DateTimeConverter;
import app.ui.LocalDateTimeConverter;
import me.leolin.shortcutbadger.ShortcutBadger;
import mm.com.hope.R;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

/**
 * Small static helpers shared by the screens and jobs: connectivity checks, the list/progress
 * cross-fade, dp conversion, the keyboard, custom tabs, dial intents, picked images and the
 * shared Gson.
 */
public class MiscUtils {

    private static Gson gson;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the user on the given view that this needs a connection. */
    public static void showInternetRequiredSnackbar(View view) {
        Snackbar.make(view, R.string.error_internet_required, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Cross-fades between the content and the progress container. showContent true reveals the
     * content; animate false switches the visibility without animation.
     */
    public static void crossFadeViews(View content, View progress, boolean showContent, boolean animate) {
        View shown = showContent ? content : progress;
        View hidden = showContent ? progress : content;
        if (animate) {
            Context context = shown.getContext();
            hidden.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            shown.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        } else {
            hidden.clearAnimation();
            shown.clearAnimation();
        }
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Hides the soft keyboard shown for the view's window; a null view does nothing. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Copies the content behind the uri into a file in the cache folder and returns that file. */
    public static File downloadToFile(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    public static CustomTabsIntent.Builder createCustomTabsIntentBuilder(Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        return builder;
    }

    public static void openCustomTab(Context context, CustomTabsIntent.Builder builder, Uri uri) {
        CustomTabsIntent intent = builder.build();
        if (!(context instanceof Activity)) {
            intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.launchUrl(context, uri);
    }

    /** A dial intent for the number, or null when there is no number. */
    public static Intent createDialIntent(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
    }

    /**
     * A JPEG copy of the image scaled down so that neither side exceeds maxSize, or null when the
     * file cannot be decoded or written.
     */
    public static File compressImage(Context context, File file, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSize || bounds.outHeight / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    /** True when the text holds at least one letter and at least one digit. */
    public static boolean isLettersAndDigits(String text) {
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) {
                letter = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            }
        }
        return letter && digit;
    }

    /** The shared Gson, reading and writing Joda DateTime and LocalTime values. */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(DateTime.class, new DateTimeConverter())
                    .registerTypeAdapter(LocalTime.class, new LocalDateTimeConverter())
                    .create();
        }
        return gson;
    }

    /** Removes the unread count from the launcher icon. */
    public static void clearBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
