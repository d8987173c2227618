/*
 * Carries a list of doctors plus a page index and a page size, which the constructor fills from
 * its first, third and fifth arguments.
 */
package app.payload;

import com.garrenia.model.Doctor;

import java.util.List;

public class DoctorPage {
    public List<Doctor> doctors;
    public int pageIndex;
    public int pageSize;

    public DoctorPage(List doctors, int unusedValue, int pageInt, String pageSizeStr, int pageSize) {
        this.doctors = doctors;
        this.pageIndex = pageInt;
        this.pageSize = pageSize;
    }
}
