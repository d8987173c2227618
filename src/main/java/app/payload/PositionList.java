/*
 * Wraps a list of Position objects in one public field, kept by reference.
 */
package app.payload;

import com.garrenia.model.Position;

import java.util.List;

public class PositionList {
    public List<Position> positions;

    public PositionList(List<Position> positions) {
        this.positions = positions;
    }
}
