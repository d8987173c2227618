package app.core.payload;

/**
 * Posted by UpdateBiodataJob when the biodata was saved.
 */
public class BiodataSaveEvent {
}
