/*
 * Holds a Goals list; the timestamp argument is not stored.
 */
package app.payload;

import com.garrenia.model.Goals;

import java.util.List;

public class GoalsList {

    public List<Goals> goals;

    public GoalsList(List<Goals> goals, long timestamp) {
        this.goals = goals;
    }
}
