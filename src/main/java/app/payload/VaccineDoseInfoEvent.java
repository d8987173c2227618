package app.payload;

/**
 * Posted sticky by VaccineDoseInfoJob (last dose and status) and ShouldEditUserProfileJob (hasRecord) for a vaccinated user.
 */
public class VaccineDoseInfoEvent {

    public String dose;
    public String status;
    public Boolean hasRecord;
    public int userId;

    public VaccineDoseInfoEvent(String dose, String status, Boolean hasRecord, int userId) {
        this.dose = dose;
        this.status = status;
        this.hasRecord = hasRecord;
        this.userId = userId;
    }
}
