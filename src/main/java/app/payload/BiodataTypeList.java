/*
 * Bundles a list of Biodata.Type values, or of any subtype thanks to the wildcard, with a
 * timestamp and a count, each stored as passed.
 */
package app.payload;

import com.garrenia.model.Biodata;

import java.util.List;

public class BiodataTypeList {
    public List<? extends Biodata.Type> types;
    public long timestamp;
    public int count;

    public BiodataTypeList(List<? extends Biodata.Type> types, long timestamp, int count) {
        this.types = types;
        this.timestamp = timestamp;
        this.count = count;
    }
}
