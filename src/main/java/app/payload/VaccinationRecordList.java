/*
 * Holds a list of VaccinationRecord objects and is built either from a list, stored by reference,
 * or from a single record.
 */
package app.payload;

import com.garrenia.model.VaccinationRecord;

import java.util.List;

public class VaccinationRecordList {
    public List<VaccinationRecord> records;

    public VaccinationRecordList(List<VaccinationRecord> list) {
        this.records = list;
    }

    /**
     * The single-record constructor assigns nothing, so records stays null and callers must check
     * it before use.
     */
    public VaccinationRecordList(VaccinationRecord vaccinationRecord) {
    }
}
