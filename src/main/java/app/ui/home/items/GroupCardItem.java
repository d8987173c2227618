/*
 * Groupie item that shows one group's photo thumbnail and name in a grid card.
 */
package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.AvatarItemBinding;
import app.login.listeners.AppUtils;
import com.garrenia.model.Groups;

import mm.com.hope.R;

/**
 * card of a group in a list, showing its photo and name
 */

public class GroupCardItem extends com.xwray.groupie.databinding.BindableItem<AvatarItemBinding> {

    public Groups group;

    public GroupCardItem(Groups group){
        this.group = group;
    }

    @Override
    public void bind(AvatarItemBinding binding, int position) {
        AvatarItemBinding viewBinding = (AvatarItemBinding) binding;
        // The photo URL and a fixed int resource argument are passed to AppUtils.loadThumbnail.
        AppUtils.loadThumbnail(viewBinding.image, group.getPhoto(), 2131231038);
        viewBinding.name.setText(group.getGroupName());
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_card_groups;
    }

    /**
     * Always returns a span of 1, so each card fills a single column whatever the grid's span
     * count.
     */
    @Override
    public int getSpanSize(int option, int position) {
        return 1;
    }
}
