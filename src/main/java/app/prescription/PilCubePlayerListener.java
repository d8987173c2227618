/*
 * Player event listener whose callbacks are all empty, so registering it has no effect on
 * playback; the activity passed to the constructor is not stored.
 */
package app.prescription;

import com.garrenia.ui.eprescription.PILCubeInfoActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PilCubePlayerListener implements Player.EventListener {


public PilCubePlayerListener(PILCubeInfoActivity pilCubeInfoActivity) {

    }

@Override
public void onLoadingChanged(boolean flag) {

    }

@Override
public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

/**
 * Receives the play-when-ready flag and the playback state constant, and ignores both.
 */
@Override
public void onPlayerStateChanged(boolean flag, int i) {

    }

@Override
public void onShuffleModeEnabledChanged(boolean flag) {

    }

@Override
public void onRepeatModeChanged(int i) {

    }

/**
 * ExoPlayer passes the new timeline, its manifest and the reason for the change; none of them are
 * used.
 */
@Override
public void onTimelineChanged(Timeline timeline, Object o, int i) {

    }

@Override
public void onPositionDiscontinuity(int i) {

    }

/**
 * Playback errors reach this method and go no further.
 */
@Override
public void onPlayerError(ExoPlaybackException error) {

    }

@Override
public void onSeekProcessed() {

    }

@Override
public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }
}
