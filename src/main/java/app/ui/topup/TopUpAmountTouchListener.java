/*
 * Touch handler that reapplies the amount at the fragment's stored selected index, so a touch
 * shows the amount even when the spinner's first callback only saved the index.
 */
package app.ui.topup;

import android.view.MotionEvent;
import android.view.View;

import com.garrenia.ui.topup.TopUpFragment;

import java.util.ArrayList;

import mm.com.hope.R;

public final class TopUpAmountTouchListener implements View.OnTouchListener {
    public final TopUpFragment fragment;
    public final ArrayList<String> amounts;

    public TopUpAmountTouchListener(TopUpFragment fragment, ArrayList<String> amounts) {
        this.fragment = fragment;
        this.amounts = amounts;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.amount = Double.parseDouble(amounts.get(fragment.selectedIndex));
        fragment.tvTopUpAmt.setText(fragment.getString(R.string.amount_ui, amounts.get(fragment.selectedIndex),
                "Ks"));
        // Returning false leaves the event unconsumed, so the view still handles the touch; this
        // runs for every touch event, including down and up.
        return false;
    }
}
