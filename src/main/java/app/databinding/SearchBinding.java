/*
 * Abstract binding base for a search screen; it keeps no view fields, so the container, search
 * text and list passed to its constructor are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.norrolor.widget.DrawShadowFrameLayout;
import com.norrolor.widget.EmptyRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

  public SearchBinding(Object bindingComponent, View root, int localFieldCount,
      DrawShadowFrameLayout container, EditText searchText, EmptyRecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
  }
}
