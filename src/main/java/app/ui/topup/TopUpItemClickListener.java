/*
 * List tap handler that takes the tapped top-up from the fragment's adapter, stores its amount as
 * the fragment's amount and shows it with the item's own currency.
 */
package app.ui.topup;

import android.view.View;

import com.garrenia.model.TopUp;
import com.garrenia.ui.topup.TopUpFragment;

import app.common.OnItemTapListener;

import mm.com.hope.R;

public final class TopUpItemClickListener implements OnItemTapListener {
    public final TopUpFragment fragment;

    public TopUpItemClickListener(TopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemTap(View view, int position) {
        TopUp item = fragment.adapter.topUps.get(position);
        fragment.amount = item.getTopUpAmt();
        // The label drops the fraction through intValue, so an amount of 1000.5 shows as 1000
        // while fragment.amount keeps 1000.5.
        fragment.tvTopUpAmt.setText(fragment.getString(R.string.amount_ui, String.valueOf(item.getTopUpAmt().intValue()),
                item.getCurrency()));
    }
}
