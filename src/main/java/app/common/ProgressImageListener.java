package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Hides the progress bar when called, whatever the exception.
 */
public class ProgressImageListener implements e.k.a.o0.q {

    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void c(Exception e, Object o) {
        // Throws if o isn't an ImageView, before the bar is hidden.
        ImageView imageView = (ImageView) o;
        progressBar.setVisibility(View.GONE);

    }
}
