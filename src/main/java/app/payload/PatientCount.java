/*
 * Pairs a Patient with an int count, both stored in public fields as passed.
 */
package app.payload;

import com.garrenia.model.Patient;

public class PatientCount {
    public Patient patient;
    public int count;

    public PatientCount(Patient patient, int count) {
        this.patient = patient;
        this.count = count;
    }
}
