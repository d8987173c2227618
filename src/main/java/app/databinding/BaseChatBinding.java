/*
 * Abstract base for a chat screen binding that holds a toolbar include binding and the chat views
 * as public final fields. The constructor passes the component, root and field count to
 * ViewDataBinding and copies arguments into the fields by position. The help image, in-call layout
 * and in-call label arguments are not stored.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseChatBinding extends ViewDataBinding {

    public final ToolbarBinding toolbarInclude;

    public final LinearLayout bottomBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final LinearLayout inputLayout;
    public final EditText messageInput;
    public final WebView webView;

    public BaseChatBinding(Object component, View root, int progress, ToolbarBinding toolbar, LinearLayout helpCall, ImageView help, LinearLayout inCall, TextView inCallTitle, TextView inCallLabel, TextView inCallTime, TextView incallOperator, LinearLayout input, EditText message, WebView webView) {
        super(component, root, progress);

        this.toolbarInclude = toolbar;

        this.bottomBar = helpCall;
        this.titleText = inCallTitle;
        // subtitleText receives the inCallTime argument, and timeText receives incallOperator.
        this.subtitleText = inCallTime;
        this.timeText = incallOperator;
        this.inputLayout = input;
        this.messageInput = message;
        this.webView = webView;
    }
}
