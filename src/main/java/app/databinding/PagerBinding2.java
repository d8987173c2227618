/*
 * Abstract binding base for a pager layout that keeps the AutoScrollViewPager and the
 * LinePageIndicator passed to its constructor in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.LinePageIndicator;

public abstract class PagerBinding2 extends ViewDataBinding {
    public final LinePageIndicator indicator;
    public final AutoScrollViewPager pager;

    public PagerBinding2(Object $bindingComponent, View $root, int $localFieldCount, LinePageIndicator indicator, AutoScrollViewPager pager) {
        super($bindingComponent, $root, $localFieldCount);
        this.indicator = indicator;
        this.pager = pager;
    }
}
