/*
 * Holds a list of LabTest objects in one public field.
 */
package app.payload;

import com.garrenia.model.LabTest;

import java.util.List;

public class LabTestList {
    public List<LabTest> labTests;

    public LabTestList(List<LabTest> labTests) {
        this.labTests = labTests;
    }
}
