/*
 * Spinner selection handler for top-up amounts: it always records the chosen index on the fragment
 * and, after the first callback, parses the chosen amount string and shows it with the Ks label.
 */
package app.ui.topup;

import android.view.View;
import android.widget.AdapterView;

import com.garrenia.ui.topup.TopUpFragment;

import java.util.ArrayList;

import mm.com.hope.R;

public class TopUpAmountSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TopUpFragment fragment;
    public final ArrayList<String> amounts;

    public TopUpAmountSpinnerListener(TopUpFragment fragment, ArrayList<String> amounts) {
        this.fragment = fragment;
        this.amounts = amounts;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedIndex = position;
        // While isFirstLoad is true only the index is stored and the flag is cleared; a later pick
        // of index 2 with amounts[2] = "5000" sets amount to 5000.0.
        if (!fragment.isFirstLoad) {
            // Double.parseDouble throws NumberFormatException if the amount string is not numeric.
            fragment.amount = Double.parseDouble(amounts.get(position));
            fragment.tvTopUpAmt.setText(fragment.getString(R.string.amount_ui, amounts.get(position),
                    "Ks"));
        }
        fragment.isFirstLoad = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
