/*
 * Supplies one Retrofit instance for the app's REST calls, built the first time an ApiClient is
 * constructed and then shared through the static ApiHolder.client field. That first construction
 * picks the logging level from the context and attaches the interceptors; each later construction
 * only copies the shared instance into its own retrofit field. Request and response bodies are
 * converted with Gson.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public Retrofit retrofit;


    /**
     * Builds the Retrofit instance only on first construction. Later calls reuse ApiHolder.client
     * and ignore the context.
     */
    public ApiClient(Context context) {
        if (ApiHolder.client == null) {

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs full request and response headers and bodies; only debuggable builds use it.
            boolean debuggable = context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // A null context counts as not debuggable, so logging is set to NONE instead of
            // throwing.
            loggingInterceptor.setLevel(debuggable
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(100, TimeUnit.SECONDS)
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new ChainInterceptor())
                    .build();
            // Retrofit is given this client, which runs the logging interceptor and then the one
            // from app.net.BackendOverride, in the order they are added.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(app.net.BackendOverride.interceptor());

            OkHttpClient client = builder.build();

            // Gson maps JSON bodies to and from model types, and relative paths in service
            // interfaces resolve against the base URL given here.
            ApiHolder.client = new Retrofit.Builder()
                    .client(client)
                    .baseUrl("https://service.example")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }

        retrofit = ApiHolder.client;
    }
}
