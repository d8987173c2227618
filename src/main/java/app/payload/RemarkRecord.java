/*
 * Pairs a single Remark with a long timestamp in public fields.
 */
package app.payload;

import com.garrenia.model.Remark;

public class RemarkRecord {

    public Remark remark;
    public long timestamp;

    public RemarkRecord(Remark remark, long timestamp) {
        this.remark = remark;
        this.timestamp = timestamp;
    }
}
