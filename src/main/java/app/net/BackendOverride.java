package app.net;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.Headers;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.loader.AsyncHttpRequestFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The setting that points the app at another backend: the system property "backend.url" (for
 * example -Dbackend.url=http://127.0.0.1:8787), read at start-up by install(), off when unset.
 * When set, every request to the backend's host names (through Ion, the Retrofit client of
 * ApiClient and JsonPoster) goes to that address instead, keeping path and query.
 */
public final class BackendOverride {

    /** The host names the code uses for its one backend. */
    static final List<String> HOSTS = Arrays.asList("api.telecare.example", "portal.example", "service.example",
            "api.clinic.example", "portal.clinic.example", "portal.telehealth.example", "backend.example",
            "test.clinic.example", "api.example");
    private static final Pattern URL = Pattern.compile("^https?://([^/:?#]+)(:\\d+)?(.*)$", Pattern.CASE_INSENSITIVE);

    static volatile String target;

    private BackendOverride() {
    }

    /** Reads the setting and, when it is set, routes Ion's requests through rewrite(). */
    public static void install(Context context) {
        String value = System.getProperty("backend.url");
        target = value == null || value.trim().isEmpty() ? null : value.trim().replaceAll("/+$", "");
        Ion.Config config = Ion.getDefault(context).configure();
        if (target != null && !(config.getAsyncHttpRequestFactory() instanceof RewritingFactory)) {
            config.setAsyncHttpRequestFactory(new RewritingFactory(config.getAsyncHttpRequestFactory()));
        }
    }

    /** The URL with a backend host replaced by the setting's address; any other URL unchanged. */
    public static String rewrite(String url) {
        String to = target;
        Matcher m = url == null || to == null ? null : URL.matcher(url);
        if (m == null || !m.matches() || !HOSTS.contains(m.group(1).toLowerCase(Locale.ROOT))) return url;
        String rest = m.group(3);
        return to + (rest.isEmpty() || rest.startsWith("/") ? rest : "/" + rest);
    }

    /** For OkHttp clients: sends requests for the backend hosts to the setting's address. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            String url = rewrite(request.url().toString());
            return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
        };
    }

    static final class RewritingFactory implements AsyncHttpRequestFactory {
        final AsyncHttpRequestFactory delegate;

        RewritingFactory(AsyncHttpRequestFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public AsyncHttpRequest createAsyncHttpRequest(Uri uri, String method, Headers headers) {
            String url = rewrite(uri.toString());
            if (url.equals(uri.toString())) return delegate.createAsyncHttpRequest(uri, method, headers);
            Uri to = Uri.parse(url);
            // Ion has already filled in the Host header from the original URL
            if (headers != null) headers.set("Host", to.getPort() == -1 ? to.getHost() : to.getHost() + ":" + to.getPort());
            return delegate.createAsyncHttpRequest(to, method, headers);
        }
    }
}
