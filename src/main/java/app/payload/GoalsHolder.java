/*
 * Declares a class that is built from a Goals object but holds no fields or other members.
 */
package app.payload;

import com.garrenia.model.Goals;

public class GoalsHolder {
    public GoalsHolder(Goals goals) {
    }
}
