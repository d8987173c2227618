package app.payload;

import com.garrenia.model.ExternalVideoUrl;

/**
 * Data object referencing an external video URL
 */
public class VideoLink {

    public long timestamp;
    public ExternalVideoUrl videoUrl;

    /**
     * Argument order is timestamp, then video URL. Neither is checked.
     */
    public VideoLink(long timestamp, ExternalVideoUrl videoUrl) {
        this.timestamp = timestamp;
        this.videoUrl = videoUrl;
    }
}
