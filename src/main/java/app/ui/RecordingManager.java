/*
 * Keeps one MediaRecorder and its output path in static fields shared across the app. It can stop
 * a recording and discard its file, and it locates the audio cache folder.
 */
package app.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;

import app.login.listeners.AppUtils;

import java.io.File;

public class RecordingManager {
    public static MediaRecorder recorder=null;
    public static String outputPath=null;

    /**
     * If stop throws, the recorder is still reset, released and cleared. The output file is
     * deleted either way.
     */
    public static void stopRecording(){
        try {
            try {
                recorder.stop();
            } finally {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(outputPath)){
            File file=new File(outputPath);
            if(file.exists())
                file.delete();
            outputPath = null;
        }

    }
    /**
     * Returns the audio_cache subfolder of the app cache folder, creating it when absent. If
     * creation fails, the parent cache folder is returned instead.
     */
    public static File getCacheDir(Context context){
        File cacheDir = AppUtils.getCacheFolder(context);
        File result = new File(cacheDir, "audio_cache");
        boolean created=true;
        if (!result.exists()) {
            created = result.mkdir();
        }
        if (created) {
            cacheDir = result;
        }
        return cacheDir;
    }
}
