/*
 * Abstract binding base for a screen with a toolbar, a CustomWebView and a progress area; it keeps
 * the web view as webView and the progressContainer layout as contentLayout in public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.CustomWebView;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
    public final CustomWebView webView;
    public final LinearLayout contentLayout;

    public WebViewToolbarBinding(Object $bindingComponent, View $root, int $localFieldCount, Toolbar actionbarToolbar, CustomWebView content, LinearLayout progressContainer, TextView progressText) {
        super($bindingComponent, $root, $localFieldCount);
        this.webView = content;
        this.contentLayout = progressContainer;
    }
}
