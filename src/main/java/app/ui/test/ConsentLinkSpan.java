/*
 * Clickable text span that opens the lab test consent page in a Custom Tab.
 */
package app.ui.test;

import app.util.MiscUtils;
import android.content.Context;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garrenia.lab_test.PersonalInfoActivity;

import app.util.EditTextUtils;

import mm.com.hope.R;

public class ConsentLinkSpan extends ClickableSpan {
    public final PersonalInfoActivity activity;

    public ConsentLinkSpan(PersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // The page path comes from the website_lab_test_consent string resource appended to the
        // portal base and is resolved with the clicked view's context. The stored activity is what
        // launches the tab.
        String url = EditTextUtils.startUrl("https://portal.example")
                .append(context.getString(R.string.website_lab_test_consent))
                .toString();
        MiscUtils.openCustomTab(activity, MiscUtils.createCustomTabsIntentBuilder(activity), Uri.parse(url));
    }
}
