/*
 * Pairs a list of Banner objects with an int total, both stored as given in public fields.
 */
package app.payload;

import com.garrenia.model.Banner;

import java.util.List;

public class BannerPage {
    public List<Banner> banners;
    public int total;

    public BannerPage(List<Banner> banners, int total) {
        this.banners = banners;
        this.total = total;
    }
}
