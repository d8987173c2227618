/*
 * Groupie item that shows a list of banners in an auto-scrolling, looping pager with a page
 * indicator.
 */
package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.PagerBinding2;
import com.garrenia.model.Banner;

import java.util.List;

import mm.com.hope.R;

/**
 * an auto scrolling banner pager in the card view section.
 */

public class BannerCardItem extends com.xwray.groupie.databinding.BindableItem<PagerBinding2> {

    public CardBannerPagerAdapter bannerAdapter;

    public List<Banner> banners;

    public BannerCardItem(List<Banner> banners){
        this.banners = banners;
    }

    @Override
    public void bind(PagerBinding2 binding, int position) {
        PagerBinding2 pager = (PagerBinding2) binding;
        bannerAdapter = new CardBannerPagerAdapter(banners, pager.getRoot().getContext());
        pager.pager.setAdapter(bannerAdapter);
        pager.pager.startAutoScroll();
        pager.pager.setInterval(3000);
        pager.pager.setCycle(true);
        pager.pager.setStopScrollWhenTouch(true);
        pager.pager.setBorderAnimation(false);
        pager.indicator.setViewPager(pager.pager);
    }

    @Override
    public int getLayout() {
        return R.layout.banner_promotional_home_activity;
    }
}
