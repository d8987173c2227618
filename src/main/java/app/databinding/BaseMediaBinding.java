/*
 * Abstract base for a media binding that exposes the cube image, play frame, PlayerView and
 * thumbnail views. The main media frame argument is not stored, and subclasses must pass the views
 * in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BaseMediaBinding extends ViewDataBinding {

    public final ImageView pilCubeImage;
    public final FrameLayout playFrame;
    public final PlayerView playerView;
    public final ImageView thumbnailImage;

    public BaseMediaBinding(Object component, View root, int progress, FrameLayout mainMediaFrame, ImageView pilCubeImage, FrameLayout playFrame, PlayerView player, ImageView thumbnail) {
        super(component, root, progress);

        this.pilCubeImage = pilCubeImage;
        this.playFrame = playFrame;
        this.playerView = player;
        this.thumbnailImage = thumbnail;
    }
}
