/*
 * Pairs a VaccinatedUser with a String label, both public fields set by the constructor.
 */
package app.payload;

import com.garrenia.model.VaccinatedUser;

public class VaccinatedUserLabel {
    public VaccinatedUser user;
    public String label;

    public VaccinatedUserLabel(VaccinatedUser user, String label) {
        this.user = user;
        this.label = label;
    }
}
