/*
 * Pairs a list of test assessments with an int page number, both held in public fields.
 */
package app.payload;

import com.garrenia.model.TestAssessment;

import java.util.List;

public class AssessmentList {
    public List<TestAssessment> assessments;
    public int page;

    public AssessmentList(List<TestAssessment> assessments, int page) {
        this.assessments = assessments;
        this.page = page;
    }
}
