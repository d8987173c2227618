/*
 * Constructor takes a TestAssessment but no field keeps it.
 */
package app.payload;

import com.garrenia.model.TestAssessment;

public class TestAssessmentCreatedEvent {

    public TestAssessmentCreatedEvent(TestAssessment assessment) {
    }
}
