package app.main.events;

/**
 * Posted when the camera hint dialog was confirmed; the upload screen opens the camera.
 */
public class CameraDialogClosedEvent {
}
