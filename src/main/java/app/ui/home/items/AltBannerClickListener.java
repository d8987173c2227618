package app.ui.home.items;

import app.util.MiscUtils;
import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import com.garrenia.model.Banner;

public final class AltBannerClickListener implements View.OnClickListener {

    public final ChatBannerPagerAdapter.ChatBannerImageFrame frame;
    public final Banner banner;

    public AltBannerClickListener(ChatBannerPagerAdapter.ChatBannerImageFrame chatBannerImageFrame, Banner banner) {
        this.frame = chatBannerImageFrame;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        String linkUrl = banner.getLinkUrl();
        // links without a scheme are opened over https
        if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
            linkUrl = "https://" + linkUrl;
        }
        // A link that fails the full-string URL pattern, such as one containing spaces, is ignored
        // without feedback.
        if (Patterns.WEB_URL.matcher(linkUrl).matches() && Uri.parse(linkUrl) != null) {
            Context context = frame.getContext();
            MiscUtils.openCustomTab(context, MiscUtils.createCustomTabsIntentBuilder(context), Uri.parse(linkUrl));
        }
    }
}
