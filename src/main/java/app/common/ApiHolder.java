/*
 * Holds the shared Retrofit instance that ApiClient fills when it is null.
 */
package app.common;

import retrofit2.Retrofit;

public class ApiHolder {
    public static Retrofit client;
}
