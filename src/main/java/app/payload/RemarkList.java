/*
 * Holds a Remark list; the timestamp argument is accepted but not stored.
 */
package app.payload;

import com.garrenia.model.Remark;

import java.util.List;

public class RemarkList {

    public List<Remark> remarks;

    public RemarkList(List<Remark> remarks, long timestamp) {
        this.remarks = remarks;
    }
}
