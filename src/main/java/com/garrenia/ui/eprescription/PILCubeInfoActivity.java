/*
 * Shows a still image and, on demand, plays an introduction video full screen. Tapping playFrame
 * builds an ExoPlayer, attaches it to playerView, moves that view into a full-screen
 * PilCubeBackDialog and streams a progressive video from a fixed address. onPause stores the
 * window index and position, releases the player, dismisses the dialog and brings back the
 * thumbnail and play frame. Those values and the fullscreen flag are written in
 * onSaveInstanceState and read back in onCreate. Up navigation also releases the player before
 * finishing.
 */
package com.garrenia.ui.eprescription;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import app.databinding.BaseMediaBinding;
import app.ui.base.BaseActivity;
import app.prescription.PilCubeBackDialog;
import app.prescription.PilCubePlayerListener;

import mm.com.hope.R;

public class PILCubeInfoActivity extends BaseActivity {

    /**
     * This flag is set true when a tap starts playback and reset to false in onPause.
     */
    public boolean isFullscreen = false;
    public Dialog fullscreenDialog;
    public BaseMediaBinding binding;
    public final static int DEFAULT_ID = 0;
    /**
     * resumeWindowIndex and resumePosition are captured in onPause and carried through saved
     * instance state.
     */
    public int resumeWindowIndex;
    public long resumePosition;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations apply the same match-parent width and height, so the player fills its
        // container after rotation either way.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) binding.playerView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) binding.playerView.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(PILCubeInfoActivity.this, R.layout.activity_pill_cube_info);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.what_is_pilcube));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These values come back from onSaveInstanceState. On a first launch they stay 0, 0 and
        // false.
        if (savedInstanceState != null) {
            resumeWindowIndex = savedInstanceState.getInt("resumeWindow");
            resumePosition = savedInstanceState.getLong("resumePosition");
            isFullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }

        if (isFullscreen) {
            ((ViewGroup) binding.playerView.getParent()).removeView(binding.playerView);
            fullscreenDialog.addContentView(binding.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenDialog.show();
        }

        binding.playFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new player and its parts. playerView owns the player, which is
                // released in onPause or on Up.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(PILCubeInfoActivity.this).build();
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(PILCubeInfoActivity.this, videoTrackSelectionFactory);
                DefaultRenderersFactory mediaDataSourceFactory = new DefaultRenderersFactory(PILCubeInfoActivity.this);
                DefaultLoadControl loadControl = new DefaultLoadControl();

                SimpleExoPlayer player = new SimpleExoPlayer.Builder(PILCubeInfoActivity.this, mediaDataSourceFactory)
                        .setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
                binding.playerView.setPlayer(player);
                player.addListener(new PilCubePlayerListener(PILCubeInfoActivity.this));

                String userAgent;
                String version;
                // The app's version name goes into the user agent. If the package lookup fails,
                // "?" is used instead.
                try {
                    String applicationName = getPackageName();
                    PackageInfo info = getPackageManager().getPackageInfo(applicationName, 0);
                    version = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    version = "?";
                }

                // The user agent joins that version, the OS release and a fixed library tag. The
                // data source factory sends it with each HTTP request.
                userAgent = "CloudinaryExoplayer/" + version + " (Linux;Android "
                        + android.os.Build.VERSION.RELEASE
                        + ") " + "ExoPlayerLib/" + "2.8.4";

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                        PILCubeInfoActivity.this, userAgent);

                DefaultExtractorsFactory extractorsFactory =
                        new DefaultExtractorsFactory();

                Uri videoUrl = Uri.parse("https://storage.example/pilcubevideo/PILcube.mp4");

                MediaSource videoSource =
                        new ProgressiveMediaSource.Factory(
                                dataSourceFactory, extractorsFactory).createMediaSource(videoUrl);

                // Both reset flags are true, so each prepare starts the video from its beginning
                // with fresh state.
                player.prepare(videoSource, true, true);
                player.setPlayWhenReady(true);
                // The dialog is created anew on each tap with a full-screen theme. playerView must
                // be detached from its parent first, because a view can have only one parent and
                // adding it while attached throws IllegalStateException.
                fullscreenDialog = new PilCubeBackDialog(PILCubeInfoActivity.this, PILCubeInfoActivity.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ((ViewGroup) binding.playerView.getParent()).removeView(binding.playerView);
                fullscreenDialog.addContentView(binding.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                isFullscreen = true;
                fullscreenDialog.show();
                // Sensor orientation lets the screen follow the device's rotation while the video
                // plays.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                // INVISIBLE rather than GONE keeps the layout space of the thumbnail and play
                // frame.
                binding.thumbnailImage.setVisibility(View.INVISIBLE);
                binding.playFrame.setVisibility(View.INVISIBLE);
                binding.playerView.setVisibility(View.VISIBLE);
            }
        });
        // Glide loads the still image from a fixed remote address into pilCubeImage, separately
        // from any playback.
        Glide.with(this).load("https://storage.example/pilcubevideo/pilcube.jpeg").into(binding.pilCubeImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A player exists only after the first tap. Without one, Up simply finishes.
            if (binding.playerView.getPlayer() != null) {
                binding.playerView.getPlayer().release();
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.playerView != null && binding.playerView.getPlayer() != null) {
            resumeWindowIndex = binding.playerView.getPlayer().getCurrentWindowIndex();
            // The position is clamped at 0 so a negative reading is never stored.
            resumePosition = Math.max(0, binding.playerView.getPlayer().getCurrentPosition());
            // Because the player is released here, coming back shows the thumbnail again, and a
            // new tap builds a new player that starts from the beginning.
            binding.playerView.getPlayer().release();
        }

        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
        }
        // The flag is reset here, so state saved after a pause records false and onCreate does not
        // re-enter full screen.
        isFullscreen = false;
        binding.thumbnailImage.setVisibility(View.VISIBLE);
        binding.playFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate.
        outState.putInt("resumeWindow", resumeWindowIndex);
        outState.putLong("resumePosition", resumePosition);
        outState.putBoolean("playerFullscreen", isFullscreen);
        super.onSaveInstanceState(outState);
    }
}
