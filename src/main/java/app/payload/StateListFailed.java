package app.payload;

/**
 * Posted by FetchStateListJob when the states could not be loaded.
 */
public class StateListFailed {
}
