/*
 * Groups a list of Outlet objects under a String name, both public fields.
 */
package app.payload;

import com.garrenia.model.Outlet;

import java.util.List;

public class OutletGroup {
    public String name;
    public List<Outlet> outlets;

    public OutletGroup(String name, List<Outlet> outlets) {
        this.name = name;
        this.outlets = outlets;
    }
}
