package app.payload;

/**
 * Posted by FetchTownshipsJob when the townships could not be loaded.
 */
public class StateTownshipsFailed {
}
