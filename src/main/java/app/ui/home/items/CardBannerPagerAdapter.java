/*
 * Feeds a ViewPager one page per banner, each a frame with the loading layout whose image loads
 * with a progress indicator and whose image view gets a click listener; the frame itself is the
 * page key. It also keeps cardViews, a list with one slot per banner, and clears a page's slot
 * when the page is destroyed.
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

import app.databinding.ImageCardBinding;
import app.login.listeners.AppUtils;


import com.garrenia.model.Banner;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class CardBannerPagerAdapter extends PagerAdapter {
    public List<Banner> banners;
    public Context context;
    public List<CardView> cardViews;

    @Override
    public Object instantiateItem(ViewGroup container, int j) {
        CardBannerImageFrame frame = new CardBannerImageFrame(context);
        Banner banner = banners.get(j);
        AppUtils.loadImageWithProgress(frame.binding.imageView, banner.getImageUrl(), frame.binding.progressBar);
        frame.binding.imageView.setOnClickListener(new CardBannerClickListener(frame, banner));
        container.addView(frame);
        return frame;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // set only replaces an existing index, so this relies on the constructor having filled one
        // slot per banner; a position past that count would throw IndexOutOfBoundsException.
        cardViews.set(position, null);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public class CardBannerImageFrame extends FrameLayout {
        public ImageCardBinding binding;

        public CardBannerImageFrame(Context context) {
            super(context);
            if (!isInEditMode()) {
                binding = (ImageCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.banner_image_loading, (ViewGroup) this, true);
            }
        }

    }

    public CardBannerPagerAdapter(List<Banner> banners, Context context) {
        this.banners = banners;
        this.context = context;
        // Filled with nulls rather than left empty so every position from 0 to banners.size() - 1
        // exists for destroyItem; with 3 banners it holds [null, null, null].
        cardViews = new ArrayList<>();
        for (int i = 0; i < banners.size(); ++i) {
            cardViews.add(null);
        }
    }
}
