package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.birbit.android.jobqueue.Params;
import com.garrenia.model.MyException;
import com.google.android.material.textfield.TextInputLayout;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;

import app.payload.ErrorHolder;

/**
 * Small shared steps used by the jobs (params, URLs, requests, error posting), the adapters
 * (inflating rows) and the forms (reading and checking text fields).
 */
public class EditTextUtils {

    /** Job params with the given priority; the job waits for a network connection. */
    public static Params createParams(int priority) {
        return new Params(priority).requireNetwork();
    }

    /** Posts the parsed server error so that the current screen can show it. */
    public static void reportError(MyException e, EventBus bus) {
        bus.post(new ErrorHolder(e));
    }

    /** baseUrl/path?key=value, open for more query parameters. */
    public static Uri.Builder buildUriBuilder(String baseUrl, String path, String key, String value) {
        return Uri.parse(baseUrl).buildUpon().appendPath(path).appendQueryParameter(key, value);
    }

    /** baseUrl/path?key=value */
    public static String buildUrl(String baseUrl, String path, String key, String value) {
        return buildUriBuilder(baseUrl, path, key, value).toString();
    }

    /** baseUrl/path */
    public static String buildUrl(String baseUrl, String path) {
        return Uri.parse(baseUrl).buildUpon().appendPath(path).toString();
    }

    /** Appends key=value to the builder and returns the finished URL. */
    public static String appendIntParam(int value, Uri.Builder builder, String key) {
        return builder.appendQueryParameter(key, String.valueOf(value)).toString();
    }

    /** Appends key=value to the builder and returns the finished URL. */
    public static String appendLongParam(long value, Uri.Builder builder, String key) {
        return builder.appendQueryParameter(key, String.valueOf(value)).toString();
    }

    /** Opens a request with the given method and one header; the reply is read as a string. */
    public static ResponseFuture<String> prepareCall(LoadBuilder<Builders.Any.B> request, String method, String url,
                                                     String headerName, String headerValue) {
        return request.load(method, url).setHeader(headerName, headerValue).asString();
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isTextViewEmpty(TextView textView) {
        return textView.getText().toString().trim().isEmpty();
    }

    /** Shows the message as the error of the input layout. */
    public static void showFieldError(View anchor, int messageRes, TextInputLayout layout) {
        layout.setError(anchor.getContext().getString(messageRes));
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder startUrl(String s) {
        return new StringBuilder().append(s);
    }

    public static Bundle bundleWithLong(int capacity, String key, long value) {
        Bundle bundle = new Bundle(capacity);
        bundle.putLong(key, value);
        return bundle;
    }
}
