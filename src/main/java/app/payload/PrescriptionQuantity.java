/*
 * Pairs an int count with a Prescription; the constructor takes the count first, then the
 * prescription.
 */
package app.payload;

import com.garrenia.model.Prescription;

public class PrescriptionQuantity {
    public int count;
    public Prescription prescription;

    public PrescriptionQuantity(int count, Prescription prescription) {
        this.count = count;
        this.prescription = prescription;
    }
}
