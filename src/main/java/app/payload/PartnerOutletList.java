/*
 * Holds AlproOutlet entries with an int count, both supplied together through the constructor.
 */
package app.payload;

import com.garrenia.model.AlproOutlet;

import java.util.List;

public class PartnerOutletList {

    public int count;
    public List<AlproOutlet> outlets;

    public PartnerOutletList(int count, List<AlproOutlet> outlets) {
        this.count = count;
        this.outlets = outlets;
    }
}
