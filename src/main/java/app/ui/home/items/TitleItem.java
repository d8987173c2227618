package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.TextBaseBinding;

import e.t.a.j.a_2;

import mm.com.hope.R;

public class TitleItem extends a_2<TextBaseBinding> {
    @Override
    public void a(ViewDataBinding viewBinding, int position) {
        // The title layout is static; nothing to bind.
    }

    @Override
    public int d() {
        // This row is static because a() binds nothing. All its content comes from this layout.
        return R.layout.view_title;
    }
}
