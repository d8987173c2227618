package app.chat.room.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Environment;

import com.garrenia.ui.chat.RecorderService;

import java.io.File;
import java.io.IOException;

/**
 * Resolves the output folder, then writes the recording to HOPE_def.pcm inside it.
 */
public class RecorderStartTask implements Runnable {
    public final RecorderService service;

    public RecorderStartTask(RecorderService service) {
        this.service = service;
    }

    @Override
    public void run() {

        // get saved folder preferences
        String folderPreferences = service.getSharedPreferences("HOPE", Context.MODE_PRIVATE)
                .getString("HOPE", "");

        // no folder saved: fall back to the app's external music directory
        if (folderPreferences == null || folderPreferences.isEmpty()) {
            folderPreferences = ContextCompat.getExternalFilesDirs(
                    service, Environment.DIRECTORY_MUSIC)[0].toString();
        }

        // file name for this recording
        String defaultName = "HOPE_def";

        // directory of recording
        final File directory = new File(folderPreferences);
        if (!directory.exists()) {
            // The mkdirs result is not checked. A failure shows up as an IOException from the
            // write below, which is printed and not rethrown.
            directory.mkdirs();
        }

        // name of recording file - fix extension to .pcm
        final File file = new File(String.format("%s/%s.pcm", directory.getAbsolutePath(), defaultName));

        try {
            RecorderService.writeAudioToFile(service, file);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
}
