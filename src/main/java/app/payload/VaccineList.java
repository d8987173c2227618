/*
 * Holds a list of Vaccine objects in one public field.
 */
package app.payload;

import com.garrenia.model.Vaccine;

import java.util.List;

public class VaccineList {
    public List<Vaccine> vaccines;

    public VaccineList(List<Vaccine> vaccines) {
        this.vaccines = vaccines;
    }
}
