/*
 * Abstract binding base for a list screen with pull-to-refresh; it keeps the container, the
 * RecyclerView, the SwipeRefreshLayout and an emptyLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListFragmentBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public ListFragmentBinding(Object bindingComponent, View root,
      int localFieldCount, LinearLayout container, TextView noData, LinearLayout progressContainer,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    // emptyLayout is filled from the progressContainer argument, which ListFragmentBindingImpl
    // takes from R.id.progressContainer in slot 5.
    this.emptyLayout = progressContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
