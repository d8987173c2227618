/*
 * Foreground service that captures audio other apps are playing, through a MediaProjection built
 * from the Intent the start command carries, and writes it to a file as raw 16-bit stereo PCM.
 * onCreate posts the notification and publishes the instance in running. ACTION_START builds the
 * projection, starts an AudioRecord on it and runs RecorderStartTask on a new thread. ACTION_STOP
 * and onDestroy both go through stopCapture, which interrupts and joins that thread before
 * releasing the recorder and the projection.
 */
package com.garrenia.ui.chat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.chat.room.ui.RecorderStartTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mm.com.hope.R;

/**
 * Foreground service that records a voice note on Android 10 and later through the media
 * projection granted to ChatRoomFragment ("AudioCaptureService:Start" with the projection result in
 * "AudioCaptureService:Extra:ResultData"; "AudioCaptureService:Stop" ends it). The raw 16-bit PCM
 * goes to <folder>/HOPE_def.pcm (RecorderStartTask), which ChatRoomFragment converts to MP3 with the
 * same format: 2 channels at 22000 Hz.
 */
public class RecorderService extends Service {

    /**
     * The action and extra strings must match those the starting code puts on its Intent.
     */
    public static final String ACTION_START = "AudioCaptureService:Start";
    public static final String ACTION_STOP = "AudioCaptureService:Stop";
    public static final String EXTRA_RESULT_DATA = "AudioCaptureService:Extra:ResultData";
    public static final String CHANNEL_ID = "audio_capture";
    /**
     * startForeground needs a non-zero id; the same id keeps a single notification for the
     * service.
     */
    public static final int NOTIFICATION_ID = 123;
    /**
     * At 22000 Hz, 2 channels and 2 bytes per sample the file grows by 22000 × 2 × 2 = 88000 bytes
     * per second.
     */
    public static final int SAMPLE_RATE = 22000;
    /**
     * 2048 shorts make a 4096-byte record buffer; a full read of 2048 samples holds 1024 stereo
     * frames, about 46.5 ms at 22000 Hz.
     */
    public static final int BUFFER_SIZE_IN_SHORTS = 2048;

    public MediaProjection mediaProjection;
    public AudioRecord audioRecord;
    public Thread captureThread;
    /** The running service, so ChatRoomFragment can end the capture before it converts the file. */
    public static RecorderService running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so the instance can be reached as soon as it exists.
        running = this;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.recording_channel), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_mic_white_24dp)
                .setContentTitle(getString(R.string.recording_voice_note))
                .build();
        // The service goes foreground in onCreate, before any start command obtains the
        // projection.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a sticky service with a null Intent; without projection data there
        // is nothing to capture.
        if (intent == null) return START_NOT_STICKY;
        if (ACTION_START.equals(intent.getAction())) {
            MediaProjectionManager projectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent resultData = intent.getParcelableExtra(EXTRA_RESULT_DATA);
            // The result code is fixed to RESULT_OK, so ACTION_START must only be sent after the
            // user granted the projection.
            mediaProjection = projectionManager.getMediaProjection(android.app.Activity.RESULT_OK, resultData);
            startCapture();
            // If the process is killed, the restart arrives with a null Intent, which the start of
            // this method ignores.
            return START_STICKY;
        }
        if (ACTION_STOP.equals(intent.getAction())) {
            stopCapture();
            // stopSelf leads to onDestroy, which calls stopCapture again; that second call does
            // nothing because the fields are already null.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @SuppressLint("MissingPermission")
    public final void startCapture() {
        // Only playback with these three usages is captured; sound with other usages is not
        // included.
        AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                .build();
        audioRecord = new AudioRecord.Builder()
                .setAudioFormat(format)
                .setBufferSizeInBytes(BUFFER_SIZE_IN_SHORTS * 2)
                .setAudioPlaybackCaptureConfig(config)
                .build();
        audioRecord.startRecording();
        // The thread starts after startRecording, so its first read already finds data.
        captureThread = new Thread(new RecorderStartTask(this));
        captureThread.start();
    }

    /** Copies the recording to the file until the capture thread is interrupted. */
    public static void writeAudioToFile(RecorderService service, File file) throws IOException {
        // Both buffers hold exactly one read: 2048 samples and their 4096 bytes.
        short[] samples = new short[BUFFER_SIZE_IN_SHORTS];
        byte[] bytes = new byte[BUFFER_SIZE_IN_SHORTS * 2];
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The loop ends only when the thread is interrupted; the interrupt is checked between
            // reads.
            while (!Thread.currentThread().isInterrupted()) {
                int read = service.audioRecord.read(samples, 0, samples.length);
                // Zero or a negative error code from read is skipped without writing, and the loop
                // reads again.
                if (read <= 0) continue;
                // Little-endian 16-bit samples, as the PCM-to-MP3 encoder reads them.
                for (int i = 0; i < read; i++) {
                    // Low byte first: a sample of 0x1234 becomes 0x34 then 0x12, and -1 becomes
                    // 0xFF, 0xFF.
                    bytes[i * 2] = (byte) (samples[i] & 0xff);
                    bytes[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xff);
                }
                // read counts shorts, so twice as many bytes are written; stereo samples stay
                // interleaved as read.
                out.write(bytes, 0, read * 2);
            }
        } finally {
            // Closed in finally, so the file is closed after an interrupt as well as after a write
            // error.
            out.close();
        }
    }

    public final void stopCapture() {
        if (captureThread != null) {
            captureThread.interrupt();
            try {
                // Joining waits until the writer has left its loop and closed the file, so the
                // recorder is not released while read is still using it.
                captureThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            captureThread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the recorder and projection even when the service is destroyed without
        // ACTION_STOP.
        stopCapture();
        // Cleared so code reading running does not reach a destroyed service.
        running = null;
        super.onDestroy();
    }
}
