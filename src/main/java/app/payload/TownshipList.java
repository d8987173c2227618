/*
 * Wraps a list of Township objects in one public field, kept by reference.
 */
package app.payload;

import com.garrenia.model.Township;

import java.util.List;

public class TownshipList {
    public List<Township> townships;

    public TownshipList(List<Township> townships) {
        this.townships = townships;
    }
}
