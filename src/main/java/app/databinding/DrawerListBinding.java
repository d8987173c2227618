package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.widget.DrawShadowFrameLayout;

public abstract class DrawerListBinding extends ViewDataBinding {

  /**
   * Positional: container then recyclerView; ListBindingImpl passes slots 1 and 2 in that order.
   */
  public DrawerListBinding(Object bindingComponent, View root, int localFieldCount,
      DrawShadowFrameLayout container, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
  }
}
