package app.payload;

/**
 * Posted by SkinCancerAnalysisJob when the image could not be analysed.
 */
public class SkinCancerAnalysisFailedEvent {
}
