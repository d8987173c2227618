/*
 * Handles a tap on a corporate row. If the adapter has a callback, it hides the keyboard and puts
 * the tapped item's JSON under the "Corporate" extra. It then sets result code -1 (RESULT_OK) on
 * the handler's activity and finishes that activity, which returns the choice to whoever started
 * it.
 */
package app.login.listeners;

import app.util.MiscUtils;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.Corporate;
import com.garrenia.ui.login.CorporateSelectionActivity;

public class CorporateClickListener
    implements android.view.View.OnClickListener
{

    public CorporateClickListener(CorporateAdapter corporateadapter, CorporateAdapter.CorporateViewHolder corporateviewholder, Corporate corporate1)
    {
        adapter = corporateadapter;
        holder = corporateviewholder;
        corporate = corporate1;
    }

    @Override
    public void onClick(View view)
    {
        // The callback is read when the tap happens, so a callback set after binding still takes
        // effect.
        CorporateAdapter.CorporateSelectionCallback callback = adapter.callback;
        if (callback != null)
        {
            View itemView = holder.itemView;
            Corporate corporate1 = corporate;
            // The callback must be a CorporateSelectionActivity.CorporateSelectionHandler, or this
            // cast throws ClassCastException.
            CorporateSelectionActivity.CorporateSelectionHandler handler = (CorporateSelectionActivity.CorporateSelectionHandler)callback;
            MiscUtils.hideKeyboard(itemView);
            android.content.Intent intent = new Intent();
            intent.putExtra("Corporate", corporate1.toJson());
            handler.activity.setResult(-1, intent);
            handler.activity.finish();
        }
    }

    public final CorporateAdapter adapter;
    public final Corporate corporate;
    public final CorporateAdapter.CorporateViewHolder holder;
}
