/*
 * Wraps a list of Branch objects, kept by reference in one public field.
 */
package app.payload;

import com.garrenia.model.Branch;

import java.util.List;

public class BranchList {
    public List<Branch> branches;

    public BranchList(List<Branch> branches) {
        this.branches = branches;
    }
}
