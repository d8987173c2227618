/*
 * Groupie row that, when its card is tapped, opens GroupActivity with the free chat title string
 * and the value 2.
 */
package app.ui.home.items;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.CardBaseBinding;

import com.garrenia.ui.home.GroupActivity;

import com.xwray.groupie.databinding.BindableItem;

import mm.com.hope.R;

public class TalkToDoctorBarItem extends BindableItem<CardBaseBinding> implements View.OnClickListener {
    public CardBaseBinding binding;

    @Override
    public void bind(CardBaseBinding viewBinding, int position) {
        // The binding is kept in a field because onClick needs its root view for the context and
        // resources, so bind must have run before any click.
        binding = (CardBaseBinding) viewBinding;
        binding.cardView.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.view_talk_to_doctor_bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardView:
                // The root view's context must be an Activity or the cast throws
                // ClassCastException.
                GroupActivity.start((Activity)binding.getRoot().getContext(), binding.getRoot().getResources().getString(R.string.free_chat), 2);
                break;
            default:
                break;
        }
    }
}
