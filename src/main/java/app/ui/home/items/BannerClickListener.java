package app.ui.home.items;

import app.util.MiscUtils;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.garrenia.model.Banner;

public class BannerClickListener implements View.OnClickListener {

    public final BannerPagerAdapter.BannerImageFrame pagerFrame;
    public final Banner banner;

    public BannerClickListener(BannerPagerAdapter.BannerImageFrame frame, Banner banner) {
        this.pagerFrame = frame;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        String linkUrl = banner.getLinkUrl();
        if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
            linkUrl = "https://" + linkUrl;
        }
        // No URL pattern check is made here, so any text that Uri.parse accepts is handed on to
        // the custom tab.
        if (Uri.parse(linkUrl) != null) {
            // The frame was created with the adapter's context.
            Context context = pagerFrame.getContext();
            MiscUtils.openCustomTab(context, MiscUtils.createCustomTabsIntentBuilder(context), Uri.parse(linkUrl));
        }
    }
}
