/*
 * Pairs one Prescription with an int count; the constructor takes the count first, then the
 * prescription.
 */
package app.payload;

import com.garrenia.model.Prescription;

public class PrescriptionCount {

    public Prescription prescription;
    public int count;

    public PrescriptionCount(int count, Prescription prescription) {
        this.count = count;
        this.prescription = prescription;
    }
}
