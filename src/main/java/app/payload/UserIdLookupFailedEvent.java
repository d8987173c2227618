package app.payload;

/**
 * Posted by GetUserIdByMedicalIdJob when no user was found for the medical id.
 */
public class UserIdLookupFailedEvent {
}
