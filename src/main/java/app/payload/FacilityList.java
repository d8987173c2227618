/*
 * Wraps a list of Facility objects in one public field, kept by reference.
 */
package app.payload;

import com.garrenia.model.Facility;

import java.util.List;

public class FacilityList {
    public List<Facility> facilities;

    public FacilityList(List<Facility> facilities) {
        this.facilities = facilities;
    }
}
