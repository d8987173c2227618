package app.core.events;

/**
 * Posted by FetchTestAssessmentJob when a test assessment could not be loaded.
 */
public class FetchTestAssessmentFailedEvent {
}
