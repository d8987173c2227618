/*
 * Shows or hides the company fields of a RegisterFragment when a compound button is toggled. When
 * checked, the company name, branch address and position layouts and edtSecretCode become visible.
 * When unchecked, all four are set to GONE, so they also stop taking layout space.
 */
package app.login.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.garrenia.ui.login.RegisterFragment;

public final class CompanyFieldsToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public CompanyFieldsToggleListener(RegisterFragment registerfragment)
    {
        fragment = registerfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if (flag)
        {
            fragment.layoutCompanyName.setVisibility(View.VISIBLE);
            fragment.layoutBranchAddress.setVisibility(View.VISIBLE);
            fragment.layoutPosition.setVisibility(View.VISIBLE);
            fragment.edtSecretCode.setVisibility(View.VISIBLE);
        } else
        {
            fragment.layoutCompanyName.setVisibility(View.GONE);
            fragment.layoutBranchAddress.setVisibility(View.GONE);
            fragment.layoutPosition.setVisibility(View.GONE);
            fragment.edtSecretCode.setVisibility(View.GONE);
        }
    }

    public final RegisterFragment fragment;
}
