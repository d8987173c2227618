/*
 * Holds a single Remark in a public, reassignable field.
 */
package app.payload;

import com.garrenia.model.Remark;

public class RemarkWrapper {

    public Remark remark;

    public RemarkWrapper(Remark remark) {
        this.remark = remark;
    }
}
