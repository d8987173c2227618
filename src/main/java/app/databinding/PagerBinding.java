/*
 * Abstract binding base for a pager with a line indicator; it keeps no view fields, and the
 * indicator and pager arguments go no further than its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.AutoScrollViewPager;
import com.viewpagerindicator.LinePageIndicator;

public abstract class PagerBinding extends ViewDataBinding {

  public PagerBinding(Object bindingComponent, View root, int localFieldCount,
      LinePageIndicator indicator, AutoScrollViewPager pager) {
    super(bindingComponent, root, localFieldCount);
  }
}
