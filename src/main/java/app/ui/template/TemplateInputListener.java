/*
 * Dialog button handler that adds the text typed into a field to the fragment's template list and
 * then writes the whole list to a file.
 */
package app.ui.template;

import android.content.DialogInterface;
import android.widget.EditText;

import app.login.listeners.AppUtils;

import com.garrenia.ui.template.TemplateFragment;

public final class TemplateInputListener implements DialogInterface.OnClickListener {
    public final TemplateFragment fragment;
    public final EditText input;

    public TemplateInputListener(TemplateFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means input made only of spaces counts as empty, and then nothing is
        // added or saved.
        String text = input.getText().toString().trim();
        if (text.length() > 0) {
            fragment.adapter.items.add(text);
            // The save runs after the add, so the file is rewritten with the new entry included.
            AppUtils.saveListToFile(fragment.getActivity(), fragment.adapter.getItems());
        }
    }
}
