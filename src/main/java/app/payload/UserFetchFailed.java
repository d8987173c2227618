package app.payload;

/**
 * Posted by CheckIsIncomingOnlineJob when the user could not be loaded.
 */
public class UserFetchFailed {
}
