/*
 * Wraps a single Goals object in a public field.
 */
package app.payload;

import com.garrenia.model.Goals;

public class GoalsPayload {

    public Goals goals;

    public GoalsPayload(Goals goals) {
        this.goals = goals;
    }
}
