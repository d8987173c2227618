/*
 * Wraps one Medication reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.Medication;

public class MedicationHolder {
    public Medication medication;

    public MedicationHolder(Medication medication) {
        this.medication = medication;
    }
}
