/*
 * Click handler that lets the user pick a blood type from a single-choice dialog and writes the
 * choice into a TextView. The list of choices lives on the fragment and is loaded from resources
 * on the first click. That first click only loads the list, so the dialog opens on a later click.
 * The view's tag holds the chosen value and decides which row starts checked.
 */
package app.biodata.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrenia.ui.biodata.EditBiodataFragment;

import java.util.Arrays;

import mm.com.hope.R;

public class BloodTypePicker implements View.OnClickListener {

    public final EditBiodataFragment fragment;
    public final TextView tagView;

    public BloodTypePicker(EditBiodataFragment fragment, TextView view) {
        this.fragment = fragment;
        this.tagView = view;
    }

    @Override
    public void onClick(View view) {

        // On an empty list, fill it from the bloodType string array and return without showing any
        // dialog.
        if (fragment.bloodTypes.isEmpty()) {
            fragment.bloodTypes = Arrays.asList(fragment.getActivity().getResources().getStringArray(R.array.bloodType));
            return;
        }

        final ArrayAdapter<String> m_listAdapter
                = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.select_dialog_singlechoice, fragment.bloodTypes);

        String tag = (String) tagView.getTag();
        // -1 leaves no row checked, and indexOf also returns -1 when the tag is not in the list.
        int si = -1;
        if (tag != null) {
            si = fragment.bloodTypes.indexOf(tag);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
                .setSingleChoiceItems(m_listAdapter, si, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String strName = m_listAdapter.getItem(which);
                        // Tag and text both get the name, so the next opening preselects it, and
                        // clearing the error removes any earlier validation message.
                        tagView.setTag(strName);
                        tagView.setText(strName);
                        tagView.setError(null);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), null);
        builder.show();
    }
}
