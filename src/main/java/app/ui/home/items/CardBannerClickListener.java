/*
 * Opens a card banner's link in a custom tab when the banner is tapped, adding https to links
 * without a scheme.
 */
package app.ui.home.items;

import app.util.MiscUtils;
import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import com.garrenia.model.Banner;

public final class CardBannerClickListener implements View.OnClickListener {

    public final CardBannerPagerAdapter.CardBannerImageFrame frame;
    public final Banner banner;

    public CardBannerClickListener(CardBannerPagerAdapter.CardBannerImageFrame cardBannerImageFrame, Banner banner) {
        this.frame = cardBannerImageFrame;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        String linkUrl = banner.getLinkUrl();
        // links without a scheme are opened over https
        if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
            linkUrl = "https://" + linkUrl;
        }
        // Links that do not match as a web URL are ignored, and the tap does nothing.
        if (Patterns.WEB_URL.matcher(linkUrl).matches() && Uri.parse(linkUrl) != null) {
            Context context = frame.getContext();
            MiscUtils.openCustomTab(context, MiscUtils.createCustomTabsIntentBuilder(context), Uri.parse(linkUrl));
        }
    }
}
