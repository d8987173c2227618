package app.ui.home.items;

import androidx.databinding.ViewDataBinding;

import app.databinding.AvatarItemBinding;
import app.login.listeners.AppUtils;
import com.garrenia.model.Groups;

import mm.com.hope.R;

/**
 * card of a group in a list, showing its photo and name
 */

public class GroupCardItem extends e.t.a.j.a_2<AvatarItemBinding> {

    /**
     * Public and mutable. A new value shows only after the item is bound again.
     */
    public Groups group;

    public GroupCardItem(Groups group){
        this.group = group;
    }

    /**
     * The cast relies on the binding being inflated from this item's layout.
     */
    @Override
    public void a(ViewDataBinding binding, int position) {
        AvatarItemBinding viewBinding = (AvatarItemBinding) binding;
        AppUtils.loadThumbnail(viewBinding.avatarImage, group.getPhoto(), 2131231038);
        viewBinding.titleText.setText(group.getGroupName());
    }

    @Override
    public int d() {
        return R.layout.list_item_card_groups;
    }

    /**
     * Gives 1 whatever the option and position are.
     */
    @Override
    public int f(int option, int position) {
        return 1;
    }
}
