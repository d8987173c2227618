/*
 * Wraps one Patient reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.Patient;

public class PatientRef {
    public Patient patient;

    public PatientRef(Patient patient) {
        this.patient = patient;
    }
}
