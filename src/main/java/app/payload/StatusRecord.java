/*
 * Bundles a long timestamp, an int code and a ResultStatus in public fields.
 */
package app.payload;

import com.garrenia.model.ResultStatus;

public class StatusRecord {
    public long timestamp;
    public ResultStatus status;
    public int code;

    /**
     * The arguments come as timestamp, code, status, which is not the order the fields are
     * declared in, so callers pass the int second.
     */
    public StatusRecord(long timestamp, int code, ResultStatus status) {
        this.timestamp = timestamp;
        this.status = status;
        this.code = code;
    }
}
