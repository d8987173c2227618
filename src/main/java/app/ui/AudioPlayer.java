/*
 * Wraps one MediaPlayer at a time for a MediaController, preparing each source asynchronously.
 * Until onPrepared sets the prepared flag, queries return defaults and start() only records
 * playWhenReady, which onPrepared acts on once loading ends. Error, prepared and completion events
 * are relayed to the registered listener sets. setSource must be called before playback; each call
 * releases the old player and resets the per-source state.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.MediaController;

import app.util.MiscUtils;

import java.io.IOException;
import java.util.HashSet;

public class AudioPlayer implements MediaController.MediaPlayerControl,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {

    public MediaPlayer mediaPlayer=null;
    public Context context;
    /**
     * False from setSource until onPrepared. It guards every call that MediaPlayer rejects before
     * preparation.
     */
    public boolean prepared;
    /**
     * Set by start() during preparation so playback begins as soon as onPrepared runs. It is
     * cleared by pause(), by setSource and by a start() on a prepared player.
     */
    public boolean playWhenReady;
    public final HashSet<MediaPlayer.OnErrorListener> errorListeners = new HashSet<>();
    public final HashSet<MediaPlayer.OnPreparedListener> preparedListeners = new HashSet<>();
    public final HashSet<MediaPlayer.OnCompletionListener> completionListeners = new HashSet<>();
    public int bufferPercent;
    public Uri uri;

    public AudioPlayer(Context context){
        this.context=context;
    }
    /**
     * Broadcasts a pause command to music playback elsewhere, then replaces the player. If the
     * data source cannot be set, the failure is routed through onError as MEDIA_ERROR_IO so
     * listeners still hear of it.
     */
    public void setSource(String path){
        Uri fileUri = Uri.parse(path);
        String filePath = fileUri.toString();
        this.uri= fileUri;
        playWhenReady =false;
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
        if (mediaPlayer != null) {
            // Reset and release free the old native player. Nulling the field keeps the other
            // methods from touching a released instance.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            prepared=false;
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            bufferPercent=0;
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            // Returns at once; onPrepared or onError fires later.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException ex) {
            ex.printStackTrace();
            String errorMessage = "Unable to open content: " + uri;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void pause() {
        if(mediaPlayer!=null&&prepared&&mediaPlayer.isPlaying())
            mediaPlayer.pause();
        playWhenReady =false;
    }

    @Override
    public int getDuration() {
        // Returns -1 as an unknown duration while no prepared player exists.
        if(mediaPlayer==null||!prepared)
            return -1;
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        if(mediaPlayer!=null&&prepared)
            return mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public void seekTo(int i) {
         if(mediaPlayer!=null&&prepared)
         mediaPlayer.seekTo(i);
    }

    @Override
    public boolean isPlaying() {
        if(mediaPlayer!=null&&prepared)
            return mediaPlayer.isPlaying();
        return false;
    }

    @Override
    public int getBufferPercentage() {
        // Holds the latest value from onBufferingUpdate, from 0 to 100. It returns 0 when there is
        // no player.
        if(mediaPlayer!=null)
        return bufferPercent;
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        if(mediaPlayer!=null&&prepared)
        return mediaPlayer.getAudioSessionId();
        return 0;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
         // A duckable loss lowers volume to 20 percent. Every other focus change, loss events
         // included, restores full volume and never pauses.
         switch (focusChange) {
            default:

                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0.2f, 0.2f);
                }
                break;
        }
    }
    @Override
    public void onPrepared(MediaPlayer player) {
        prepared=true;
        for (MediaPlayer.OnPreparedListener listener : preparedListeners) {
            listener.onPrepared(player);
        }
        // Starts only when start() was requested while the source was still preparing.
        if(playWhenReady)
            mediaPlayer.start();
    }
    @Override
    public void start() {
        if(mediaPlayer!=null&&prepared){
            mediaPlayer.start();
            playWhenReady =false;
        }
        else playWhenReady=true;
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent=percent;
    }

    @Override

    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (MiscUtils.isNetworkConnected(context)) {
            MiscUtils.isNetworkConnected(context);
            String url=uri.toString();
        }

        // Stop at the first listener that handles the error
        boolean handled = false;
        // HashSet iteration order is unspecified, so with several listeners the one that gets the
        // first chance is not fixed. Returning false tells MediaPlayer the error was unhandled,
        // after which it calls onCompletion.
        for (MediaPlayer.OnErrorListener listener : errorListeners) {
            if (!handled) {
                handled = listener.onError(mediaPlayer, what, extra);
            }
        }
        return handled;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Forwards completion to every registered listener.
        for (MediaPlayer.OnCompletionListener listener : completionListeners) {
            listener.onCompletion(mp);
        }
    }

}
