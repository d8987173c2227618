/*
 * Holds a single TestAssessment in a public, reassignable field.
 */
package app.payload;

import com.garrenia.model.TestAssessment;

public class AssessmentWrapper {

    public TestAssessment assessment;

    public AssessmentWrapper(TestAssessment assessment) {
        this.assessment = assessment;
    }
}
