/*
 * Checks the two fields of a dialog on EditProfileFragment and, if both pass, starts a password
 * change. Each tap clears old errors, then checks both fields even when the first fails, so both
 * errors can show at once. On success it enqueues ChangePasswordJob, shows the fragment's progress
 * dialog and dismisses the dialog; any failure leaves the dialog open.
 */
package app.profile.listeners;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;
import com.garrenia.ui.profile.EditProfileFragment;

import app.jobs.ChangePasswordJob;
import app.util.EditTextUtils;
import mm.com.hope.R;

public final class EditProfileSaveListener
    implements android.view.View.OnClickListener
{

    public EditProfileSaveListener(EditProfileFragment editprofilefragment, TextInputLayout textinputlayout, TextInputLayout textinputlayout1, AlertDialog alertdialog)
    {
        fragment = editprofilefragment;
        fieldLayout = textinputlayout;
        passwordLayout = textinputlayout1;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        EditProfileFragment editprofilefragment = fragment;
        TextInputLayout textinputlayout = fieldLayout;
        TextInputLayout textinputlayout1 = passwordLayout;
        AlertDialog alertdialog = dialog;
        // flag records any failed check. Each failing branch sets it and nothing resets it, so one
        // failure blocks submission.
        boolean flag = false;
        String s = textinputlayout.getEditText().getText().toString();
        String s1 = textinputlayout1.getEditText().getText().toString();
        // Errors are cleared first so a field fixed since the last tap no longer shows its old
        // message.
        textinputlayout.setError(null);
        textinputlayout1.setError(null);
        if (TextUtils.isEmpty(s))
        {
            EditTextUtils.showFieldError(view, R.string.error_field_required, textinputlayout);
            flag = true;
        }
        // This field gets at most one error: "required" when empty, otherwise "invalid" when
        // shorter than 4 characters. For example "abc" (3) fails and "abcd" (4) passes.
        if (TextUtils.isEmpty(s1))
        {
            EditTextUtils.showFieldError(view, R.string.error_field_required, textinputlayout1);
            flag = true;
        } else
        if (s1.length() < 4)
        {
            EditTextUtils.showFieldError(view, R.string.error_invalid_password, textinputlayout1);
            flag = true;
        }
        if (!flag)
        {
            // The values go to the job in field order, fieldLayout's text first and
            // passwordLayout's text second.
            MyApplication.enqueueJob(new ChangePasswordJob(s, s1));
            editprofilefragment.progressDialog.show();
            alertdialog.dismiss();
        }
    }

    public final TextInputLayout fieldLayout;
    public final EditProfileFragment fragment;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;
}
