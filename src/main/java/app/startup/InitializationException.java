package app.startup;

/**
 * Thrown by AppInitializer when a component cannot be created.
 */
public final class InitializationException extends RuntimeException {

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
