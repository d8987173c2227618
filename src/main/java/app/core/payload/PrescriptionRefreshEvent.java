package app.core.payload;

/**
 * Posted sticky by CreatePrescriptionJob; the prescription list refreshes when it next shows.
 */
public class PrescriptionRefreshEvent {
}
