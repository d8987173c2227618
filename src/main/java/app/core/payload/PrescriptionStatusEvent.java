package app.core.payload;

/**
 * Posted by DeletePrescriptionJob when a prescription was deleted; the prescription list refreshes.
 */
public class PrescriptionStatusEvent {

    public long prescriptionId;

    public PrescriptionStatusEvent(long prescriptionId) {
        this.prescriptionId = prescriptionId;
    }
}
