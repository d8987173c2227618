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

import e.i.a.b.d0;
import e.i.a.b.g_2;
import e.i.a.b.o0.c_2;
import e.i.a.b.q0.k_2;

import app.databinding.BaseMediaBinding;
import app.ui.base.BaseActivity;
import app.prescription.PilCubeBackDialog;
import app.prescription.PilCubePlayerListener;

import mm.com.hope.R;

/**
 * Shows PILcube information with a preview image and a video that plays in a fullscreen dialog
 * when tapped.
 */
public class PILCubeInfoActivity extends BaseActivity implements e.i.a.b.p0.b_2.d_2 {

    public boolean isFullscreen = false;
    public Dialog fullscreenDialog;
    public BaseMediaBinding binding;
    public final static int DEFAULT_ID = 0;
    public int resumeWindowIndex;
    public long resumePosition;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations give the player MATCH_PARENT in both dimensions, so it fills its
        // container either way.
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

        // Keys must match those written in onSaveInstanceState.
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

        // The player is built only on tap. The play frame is hidden afterwards, so one player is
        // built per visit unless the frame is shown again.
        binding.playFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                k_2 bandwidthMeter = new k_2();
                e.i.a.b.o0.a_2.a_3 videoTrackSelectionFactory = new e.i.a.b.o0.a_2.a_3(bandwidthMeter);
                c_2 trackSelector = new c_2(videoTrackSelectionFactory);
                g_2 mediaDataSourceFactory = new g_2(PILCubeInfoActivity.this);
                e.i.a.b.e_2 loadControl = new e.i.a.b.e_2();

                d0 player = new d0(mediaDataSourceFactory, trackSelector, loadControl, null);
                binding.playerView.setPlayer(player);
                player.b.t(new PilCubePlayerListener(PILCubeInfoActivity.this));

                String userAgent;
                String version;
                try {
                    String applicationName = getPackageName();
                    PackageInfo info = getPackageManager().getPackageInfo(applicationName, 0);
                    version = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package is not found, the version falls back to "?", and the user
                    // agent is still built.
                    version = "?";
                }

                userAgent = "CloudinaryExoplayer/" + version + " (Linux;Android "
                        + android.os.Build.VERSION.RELEASE
                        + ") " + "ExoPlayerLib/" + "2.8.4";

                e.i.a.b.q0.m_2 dataSourceFactory = new e.i.a.b.q0.m_2(
                        PILCubeInfoActivity.this, userAgent);

                e.i.a.b.j0.c_2 extractorsFactory =
                        new e.i.a.b.j0.c_2();

                Uri videoUrl = Uri.parse("https://storage.example/pilcubevideo/PILcube.mp4");

                e.i.a.b.m0.e_2 videoSource =
                        new e.i.a.b.m0.e_2(videoUrl,
                                dataSourceFactory, extractorsFactory, null, null);

                player.b(videoSource, true, true);
                player.b.e(true);
                // Android throws if a view that already has a parent is added to another, so the
                // player view is detached from the layout before it goes into the dialog.
                fullscreenDialog = new PilCubeBackDialog(PILCubeInfoActivity.this, PILCubeInfoActivity.this,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ((ViewGroup) binding.playerView.getParent()).removeView(binding.playerView);
                fullscreenDialog.addContentView(binding.playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // This flag is saved with the instance state and read again in onCreate.
                isFullscreen = true;
                fullscreenDialog.show();
                // The screen follows the device sensor while the video plays.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                // The thumbnail and play frame are hidden so the tap target is gone while the
                // player is shown.
                binding.thumbnailImage.setVisibility(View.INVISIBLE);
                binding.playFrame.setVisibility(View.INVISIBLE);
                binding.playerView.setVisibility(View.VISIBLE);
            }
        });
        e.e.a.b_2.f(this).l("https://storage.example/pilcubevideo/pilcube.jpeg").w(binding.pilCubeImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (binding.playerView.getPlayer() != null) {
                binding.playerView.getPlayer().a();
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
            resumeWindowIndex = binding.playerView.getPlayer().A();
            // Negative positions are stored as 0.
            resumePosition = Math.max(0, binding.playerView.getPlayer().h());
            binding.playerView.getPlayer().a();
        }

        // The dialog is dismissed on pause and is not reshown here when the screen resumes.
        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These are the keys read back in onCreate; they are written before super so they are part
        // of the saved bundle.
        outState.putInt("resumeWindow", resumeWindowIndex);
        outState.putLong("resumePosition", resumePosition);
        outState.putBoolean("playerFullscreen", isFullscreen);
        super.onSaveInstanceState(outState);
    }
}
