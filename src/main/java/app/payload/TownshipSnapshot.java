package app.payload;

import com.garrenia.model.Township;

import java.util.List;

public class TownshipSnapshot {
    public List<Township> townships;

    /**
     * A null list throws NullPointerException, because size() is called before storing it.
     */
    public TownshipSnapshot(List<Township> townships) {
        // The size string is computed and discarded.
        String.valueOf(townships.size());
        this.townships = townships;
    }
}
