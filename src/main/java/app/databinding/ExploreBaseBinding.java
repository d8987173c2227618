/*
 * Abstract ViewDataBinding base whose constructor receives a FrameLayout, ProgressBar, TextView
 * and WebView with the standard binding arguments, but forwards only the component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExploreBaseBinding extends ViewDataBinding {

    public ExploreBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fragment_explore_header, ProgressBar exploreWebviewProgress, TextView exploreViewMore, WebView exploreWebview) {
        super(bindingComponent, root, localFieldCount);
    }
}
