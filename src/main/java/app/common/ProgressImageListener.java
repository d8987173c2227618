/*
 * Callback for an asynchronous image load that hides the given progress bar when the load
 * completes. It takes the same path whether or not an exception is passed.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.koushikdutta.async.future.FutureCallback;

public class ProgressImageListener implements FutureCallback<ImageView> {

    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onCompleted(Exception e, ImageView o) {
        ImageView imageView = (ImageView) o;
        progressBar.setVisibility(View.GONE);

    }
}
