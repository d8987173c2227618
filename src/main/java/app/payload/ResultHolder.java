/*
 * Wraps a Google Fit DataReadResponse in a public field set by the constructor.
 */
package app.payload;

import com.google.android.gms.fitness.result.DataReadResponse;

public class ResultHolder {
    public DataReadResponse result;

    public ResultHolder(DataReadResponse result) {
        this.result = result;
    }
}
