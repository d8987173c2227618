package app.core.events;

/**
 * Posted by GetTestAssessmentListJob when the lab test history could not be loaded.
 */
public class AssessmentListFailedEvent {
}
