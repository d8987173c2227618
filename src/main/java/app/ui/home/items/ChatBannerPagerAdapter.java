/*
 * Supplies ViewPager pages for chat banners: each page is a frame inflated from the chat banner
 * layout, with the banner image loaded behind a progress bar and an AltBannerClickListener on the
 * image. The frame is both the view added to the container and the key returned to the pager, and
 * destroyItem removes it and nulls the matching cardViews slot.
 */
package app.ui.home.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.databinding.BannerItemBinding;
import app.login.listeners.AppUtils;


import com.garrenia.model.Banner;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class ChatBannerPagerAdapter extends PagerAdapter {
    public List<Banner> banners;
    public Context context;
    public List<CardView> cardViews;

    @Override public Object instantiateItem(ViewGroup container, int position) {
        ChatBannerPagerAdapter.ChatBannerImageFrame frame = new ChatBannerPagerAdapter.ChatBannerImageFrame(context);
        Banner banner = banners.get(position);
        AppUtils.loadImageWithProgress(frame.binding.bannerImage, banner.getImageUrl(), frame.binding.progressBar);

        frame.binding.bannerImage.setOnClickListener(new AltBannerClickListener(frame, banner));

        container.addView(frame);
        return frame;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    @Override public int getCount() {
        return banners.size();
    }

    /**
     * Identity match works because instantiateItem returns the very frame it added to the
     * container.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public class ChatBannerImageFrame extends FrameLayout {
        public BannerItemBinding binding;

        public ChatBannerImageFrame(Context context) {
            super(context);
            if (!isInEditMode()) {
                // Uses BannerItemBinding and the chat banner layout, so the image field here is
                // bannerImage rather than imageView; in edit mode nothing is inflated.
                binding = (BannerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chatbanner_image_loading, (ViewGroup) this, true);
            }
        }

    }

    public ChatBannerPagerAdapter(List<Banner> banners, Context context) {
        this.banners = banners;
        this.context = context;
        this.cardViews = new ArrayList<>();
        // One null per banner keeps cardViews the same length as banners at construction time,
        // which the set call in destroyItem needs.
        for (int i = 0; i < banners.size(); ++i) {
            cardViews.add(null);
        }
    }
}
