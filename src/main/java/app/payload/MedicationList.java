/*
 * Pairs an int count with a list of Medication objects; the count is passed in separately and is
 * not taken from the list's size.
 */
package app.payload;

import com.garrenia.model.Medication;

import java.util.List;

public class MedicationList {
    public int count;
    public List<Medication> medications;

    public MedicationList(int count, List<Medication> medications) {
        this.count = count;
        this.medications = medications;
    }
}
