package app.selfpickup;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrenia.ui.selfpickup.SelfPickUpConfirmationActivity;

/**
 * Keeps the prescription file and any page it links to inside the confirmation screen's web view,
 * and shows the screen's content once the page has loaded.
 */
public final class ConfirmWebViewClient extends WebViewClient {
    public final SelfPickUpConfirmationActivity activity;

    public ConfirmWebViewClient(SelfPickUpConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setContentVisibility(true, true);
    }
}
