/*
 * Feeds a ViewPager one page per banner: instantiateItem builds a frame from the loading layout,
 * starts the banner's image load with a progress indicator, attaches a click listener, adds the
 * frame to the container and returns the frame itself as the page key. destroyItem removes that
 * same frame, and getCount follows the banners list passed to the constructor.
 */
package app.ui.home.items;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.databinding.ImageCardBinding;
import app.login.listeners.AppUtils;


import com.garrenia.model.Banner;

import java.util.List;

import mm.com.hope.R;

public class BannerPagerAdapter extends PagerAdapter {
    public List<Banner> banners;
    public Context context;

    @Override public int getCount() {
        return banners.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the frame view itself, so a page matches its key
        // only when both are the same object.
        return view.equals(object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        BannerPagerAdapter.BannerImageFrame frame = new BannerPagerAdapter.BannerImageFrame(context);
        Banner banner = banners.get(position);
        AppUtils.loadImageWithProgress(frame.binding.imageView, banner.getImageUrl(), frame.binding.progressBar);

        frame.binding.imageView.setOnClickListener(new BannerClickListener(frame, banner));

        container.addView(frame);
        return frame;
    }

    public class BannerImageFrame extends FrameLayout {
        public ImageCardBinding binding;

        public BannerImageFrame(Context context) {
            super(context);
            // Outside layout editor preview the layout is inflated and attached to this frame; in
            // edit mode binding stays null.
            if (!isInEditMode()) {
                binding = (ImageCardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.banner_image_loading, (ViewGroup) this, true);
            }
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public BannerPagerAdapter(List<Banner> banners, Context context) {
        this.banners = banners;
        this.context = context;
    }
}
