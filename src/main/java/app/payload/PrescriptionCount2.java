/*
 * Pairs an int count with a Prescription, both public and set in the order the constructor's
 * arguments are given.
 */
package app.payload;

import com.garrenia.model.Prescription;

public class PrescriptionCount2 {
    public int count;
    public Prescription prescription;

    public PrescriptionCount2(int count, Prescription prescription) {
        this.count = count;
        this.prescription = prescription;
    }
}
