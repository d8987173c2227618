/*
 * Pairs an int count with one Prescription; arguments arrive count first, then the prescription,
 * matching field assignment.
 */
package app.payload;

import com.garrenia.model.Prescription;

public class PrescriptionRecord {

    public Prescription prescription;
    public int count;

    public PrescriptionRecord(int count, Prescription prescription) {
        this.count = count;
        this.prescription = prescription;
    }
}
