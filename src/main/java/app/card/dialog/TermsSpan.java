/*
 * Clickable text span that opens the page named by the website_terms string resource in a Custom
 * Tab through MiscUtils. Apart from that resource it works like PrivacySpan.
 */
package app.card.dialog;

import app.util.MiscUtils;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrenia.ui.card.BaseCreditCardActivity;

import mm.com.hope.R;

public class TermsSpan extends ClickableSpan {

    public final BaseCreditCardActivity activity;

    public TermsSpan(BaseCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address comes from the clicked view's context, while the tab is launched from the
        // stored activity.
        String url = view.getContext().getString(R.string.website_terms);
        MiscUtils.openCustomTab(activity, MiscUtils.createCustomTabsIntentBuilder(activity), Uri.parse(url));
    }
}
