package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseEmptyBinding;

import e.t.a.j.a_2;

import mm.com.hope.R;

public class EmptyListItem extends a_2<BaseEmptyBinding> {
    public String text;

    public EmptyListItem(String text) {
        this.text = text;
    }

    @Override
    public void a(ViewDataBinding viewBinding, int position) {
        BaseEmptyBinding binding = (BaseEmptyBinding) viewBinding;
        // Shows the text passed at construction each time the row binds, so changing the field
        // affects later binds.
        binding.titleView.setText(text);
    }

    @Override
    public int d() {
        return R.layout.list_item_empty;
    }
}
