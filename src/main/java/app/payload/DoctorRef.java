/*
 * Wraps one Doctor reference in a public field assigned by the constructor.
 */
package app.payload;

import com.garrenia.model.Doctor;

public class DoctorRef {
    public Doctor doctor;

    public DoctorRef(Doctor doctor) {
        this.doctor = doctor;
    }
}
