package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.TextBaseBinding;

import com.xwray.groupie.databinding.BindableItem;

import mm.com.hope.R;

public class TitleItem extends BindableItem<TextBaseBinding> {
    @Override
    public void bind(TextBaseBinding viewBinding, int position) {
        // The title layout is static; nothing to bind.
    }

    @Override
    public int getLayout() {
        // This row is static because bind binds nothing. All its content comes from this layout.
        return R.layout.view_title;
    }
}
