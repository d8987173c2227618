/*
 * Pairs a String name with a Prescription, both public fields that the constructor assigns in that
 * order.
 */
package app.payload;

import com.garrenia.model.Prescription;

public class PrescriptionEntry {
    public String name;
    public Prescription prescription;

    public PrescriptionEntry(String name, Prescription prescription) {
        this.name = name;
        this.prescription = prescription;
    }
}
