/*
 * Holds a list of TestPackage objects in one public, reassignable field.
 */
package app.payload;

import com.garrenia.model.TestPackage;

import java.util.List;

public class TestPackageList {

    public List<TestPackage> packages;

    public TestPackageList(List<TestPackage> packages) {
        this.packages = packages;
    }
}
