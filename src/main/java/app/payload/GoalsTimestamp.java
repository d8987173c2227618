/*
 * Pairs a Goals object with a long time, both public and set by the constructor.
 */
package app.payload;

import com.garrenia.model.Goals;

public class GoalsTimestamp {
    public Goals goals;
    public long time;

    public GoalsTimestamp(Goals goals, long time) {
        this.goals = goals;
        this.time = time;
    }
}
