/*
 * Carries a list of VaccineType objects in one public, reassignable field.
 */
package app.payload;

import com.garrenia.model.VaccineType;

import java.util.List;

public class VaccineTypeList {
    public List<VaccineType> vaccineTypes;

    public VaccineTypeList(List<VaccineType> vaccineTypes) {
        this.vaccineTypes = vaccineTypes;
    }
}
