/*
 * Groupie list row that shows an info id and a title, and registers itself as the click listener
 * of its content and locate areas.
 */
package app.ui.home.items;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.CorporateItemBinding;

import com.xwray.groupie.databinding.BindableItem;

import mm.com.hope.R;

public class CooperationInfoItem extends BindableItem<CorporateItemBinding> implements View.OnClickListener {
    public String title;
    public int infoId;

    public CooperationInfoItem(String title, int infoId) {
        this.title = title;
        this.infoId = infoId;
    }

    @Override
    public void bind(CorporateItemBinding viewBinding, int position) {
        CorporateItemBinding binding = (CorporateItemBinding) viewBinding;
        // The id goes in the title view with an "ID: " prefix, so infoId 42 shows "ID: 42", while
        // the title text goes in the subtitle view.
        binding.titleView.setText("ID: " + String.valueOf(infoId));
        binding.subtitleView.setText(title);
        binding.contentLayout.setOnClickListener(this);
        // Both areas share this one listener, so onClick can tell them apart only by view id.
        binding.locateLayout.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_coorperation_info_bar;
    }

    @Override
    public void onClick(View v) {
        // Clicks on either row are received but not acted on.
        v.getId();
    }
}
