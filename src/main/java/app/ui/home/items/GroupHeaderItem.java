/*
 * Groupie item that shows a fixed header string as the title of a group section.
 */
package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseHeaderBinding;

import mm.com.hope.R;

/**
 * indicator of the group header in a list
 */

public class GroupHeaderItem extends com.xwray.groupie.databinding.BindableItem<BaseHeaderBinding> {

    public String header;

    public GroupHeaderItem(String header){
        this.header = header;
    }

    @Override
    public void bind(BaseHeaderBinding binding, int position) {
        // The text is set on every bind, so a recycled header view shows this item's string, and a
        // null header leaves the title empty.
        BaseHeaderBinding viewBinding = (BaseHeaderBinding) binding;
        viewBinding.titleView.setText(header);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_header_groups;
    }
}
