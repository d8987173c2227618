package app.payload;

/**
 * Posted by SetInvoiceTestAssessmentJob when the test packages could not be set.
 */
public class TestAssessmentFailure {
}
