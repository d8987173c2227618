/*
 * Sends a map as the JSON body of a single POST and treats any status other than 200 as failure.
 * The target address first passes through BackendOverride.rewrite.
 */
package app.net;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public final class JsonPoster {

    public static final Random random = new Random();

    public static void post(String address, Map<String, Object> params)
            throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(BackendOverride.rewrite(address)).openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Cache-Control", "no-cache");
        urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
        urlConnection.setRequestProperty("Accept", "*/*");
        urlConnection.setDoOutput(true);
        JSONObject jsonObject = new JSONObject(params);

        String jsonString = jsonObject.toString();
        byte[] body = jsonString.getBytes("UTF-8");
        // Fixed-length mode sends Content-Length as the UTF-8 byte count, not the character count,
        // so the body is streamed rather than buffered or chunked.
        urlConnection.setFixedLengthStreamingMode(body.length);
        try {
            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(body);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Write errors above are only logged, but this block still reads the response code, so
            // a failed send surfaces from getResponseCode or the status check. For example, a 201
            // response still throws an IOException.
            int httpStatus = urlConnection.getResponseCode();
            String httpMessage = urlConnection.getResponseMessage();
            urlConnection.disconnect();
            if (httpStatus != 200) {
                Log.wtf("GCM", httpMessage);
                throw new IOException("Post failed with error code " + httpStatus);
            }
        }

    }
}
