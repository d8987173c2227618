/*
 * Holds a prescription list and a long timestamp; the constructor's count and page arguments are
 * not stored in any field.
 */
package app.payload;

import com.garrenia.model.Prescription;

import java.util.List;

public class PrescriptionList {

    public List<Prescription> prescriptions;
    public long timestamp;

    public PrescriptionList(List<Prescription> prescriptions, long timestamp, int count, int page) {
        this.prescriptions = prescriptions;
        this.timestamp = timestamp;
    }
}
