package app.payload;

/**
 * Posted by GetTestPackageListJob when the test packages could not be loaded.
 */
public class TestPackageErrorEvent {
}
