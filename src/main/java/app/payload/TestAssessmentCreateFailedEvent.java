/*
 * Field-less marker type identified only by its class.
 */
package app.payload;

public class TestAssessmentCreateFailedEvent {
}
