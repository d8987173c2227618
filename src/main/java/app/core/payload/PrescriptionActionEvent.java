package app.core.payload;

/**
 * Posted by DispenseMedicationJob with the server's result for the dispense request.
 */
public class PrescriptionActionEvent {

    public boolean result;

    public PrescriptionActionEvent(boolean result) {
        this.result = result;
    }
}
