/*
 * Groupie placeholder row that shows the given message text in the empty-list layout, for use when
 * a list has no entries.
 */
package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseEmptyBinding;

import com.xwray.groupie.databinding.BindableItem;

import mm.com.hope.R;

public class EmptyListItem extends BindableItem<BaseEmptyBinding> {
    public String text;

    public EmptyListItem(String text) {
        this.text = text;
    }

    @Override
    public void bind(BaseEmptyBinding viewBinding, int position) {
        BaseEmptyBinding binding = (BaseEmptyBinding) viewBinding;
        // The text is set on every bind, so a recycled view always shows this item's message.
        binding.titleView.setText(text);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_empty;
    }
}
