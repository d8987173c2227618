/*
 * Wraps one Remark reference in a public field.
 */
package app.payload;

import com.garrenia.model.Remark;

public class RemarkHolder {

    public Remark remark;

    public RemarkHolder(Remark remark) {
        this.remark = remark;
    }
}
