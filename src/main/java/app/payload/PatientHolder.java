/*
 * Declares a class that is built from a Patient but holds no fields or other members.
 */
package app.payload;

import com.garrenia.model.Patient;

public class PatientHolder {
    public PatientHolder(Patient patient) {
    }
}
