/*
 * Wraps a list of Corporate objects in one public field, kept by reference.
 */
package app.payload;

import com.garrenia.model.Corporate;

import java.util.List;

public class CorporateList {
    public List<Corporate> corporates;

    public CorporateList(List<Corporate> corporates) {
        this.corporates = corporates;
    }
}
