/*
 * Stateless marker type distinguished solely by class.
 */
package app.payload;

public class TestAssessmentPaymentFailedEvent {
}
