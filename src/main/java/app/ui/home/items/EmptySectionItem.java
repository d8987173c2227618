package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseSpaceBinding;

import mm.com.hope.R;

/**
 * empty section of a list, with nothing to bind
 */

public class EmptySectionItem extends com.xwray.groupie.databinding.BindableItem<BaseSpaceBinding> {

    /**
     * There is nothing to bind. The layout alone fills the section.
     */
    @Override
    public void bind(BaseSpaceBinding binding, int position) {
    }

    @Override
    public int getLayout() {
        return R.layout.list_sec_one_empty;
    }
}
