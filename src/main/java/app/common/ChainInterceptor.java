/*
 * OkHttp interceptor that sends each request on unchanged and returns the response as received.
 */
package app.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ChainInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
