/*
 * Wraps one TestAssessment reference in a public mutable field.
 */
package app.payload;

import com.garrenia.model.TestAssessment;

public class AssessmentHolder {

    public TestAssessment assessment;

    public AssessmentHolder(TestAssessment assessment) {
        this.assessment = assessment;
    }
}
