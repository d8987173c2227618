/*
 * Dialog button handler that removes the template at a stored position from the fragment's list
 * and saves the remaining items to a file.
 */
package app.ui.template;

import android.content.DialogInterface;

import app.login.listeners.AppUtils;

import com.garrenia.ui.template.TemplateFragment;

public final class TemplateRetryListener implements DialogInterface.OnClickListener {
    public final TemplateFragment.TemplateItemListener holder;
    public final int position;

    public TemplateRetryListener(TemplateFragment.TemplateItemListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed when the listener is built, so it must still point at the same
        // item when the button is pressed; the save follows the removal so the file holds the
        // shortened list.
        holder.fragment.adapter.items.removeItemAt(position);
        AppUtils.saveListToFile(holder.fragment.getActivity(), holder.fragment.adapter.getItems());
    }
}
