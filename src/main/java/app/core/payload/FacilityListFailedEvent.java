package app.core.payload;

/**
 * Posted by GetFacilityListJob when the facility list could not be loaded.
 */
public class FacilityListFailedEvent {
}
