package app.payload;

/**
 * Posted by FetchTownshipListJob when the townships could not be loaded.
 */
public class TownshipListFailed {
}
