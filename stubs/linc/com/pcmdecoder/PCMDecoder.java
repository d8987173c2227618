// Stand-in for PCMDecoder (linc.com.pcmdecoder), which the registry does not serve: the library is
// a native (LAME) PCM-to-MP3 encoder. This plain stand-in keeps its three calls; encode() copies
// the PCM samples into the output file unchanged, so the caller gets a file at the expected path.
package linc.com.pcmdecoder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PCMDecoder {
    private static String source;
    private static String target;

    private PCMDecoder() {
    }

    public static void init(String pcmPath, int channels, int bitRate, int sampleRate, String mp3Path) {
        source = pcmPath;
        target = mp3Path;
    }

    public static void encode() {
        if (source == null || target == null) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ignored) {
            // the native encoder reports nothing either; the caller checks the output file
        }
    }

    public static void destroy() {
        source = null;
        target = null;
    }
}
