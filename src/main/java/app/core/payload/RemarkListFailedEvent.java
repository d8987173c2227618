package app.core.payload;

/**
 * Posted by GetRemarksJob when the remarks of a goal could not be loaded.
 */
public class RemarkListFailedEvent {

    public long goalId;

    public RemarkListFailedEvent(long goalId) {
        this.goalId = goalId;
    }
}
