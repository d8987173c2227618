/*
 * Holds a list of OnSite entries together with an int count.
 */
package app.payload;

import com.garrenia.model.OnSite;

import java.util.List;

public class OnSiteList {
    public int count;
    public List<OnSite> sites;

    public OnSiteList(int count, List<OnSite> sites) {
        this.count = count;
        this.sites = sites;
    }
}
