/*
 * WebView client for the prescription screen that shows a short toast with the error description
 * when a page fails to load.
 */
package app.prescription;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

public class PrescriptionWebViewClient extends WebViewClient {

    public final ViewPrescriptionFragment fragment;

    public PrescriptionWebViewClient(ViewPrescriptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The error code and the failing URL are not shown to the user.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(fragment.getContext(), "Oh no! " + description,
                Toast.LENGTH_SHORT).show();
    }
}
