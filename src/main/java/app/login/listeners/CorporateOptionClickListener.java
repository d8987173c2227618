/*
 * Applies a choice from the sign-up purpose popup list to CorporateSignUpActivity. The clicked
 * row's CorporateSignUpOption supplies both the purpose value that is stored and the text shown in
 * the purpose view, and the popup is then closed.
 */
package app.login.listeners;

import androidx.appcompat.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrenia.model.CorporateSignUpOption;
import com.garrenia.ui.login.CorporateSignUpActivity;

public final class CorporateOptionClickListener implements AdapterView.OnItemClickListener {
	public final CorporateSignUpActivity.PurposeClickListener corporateListener;
	public final ListPopupWindow dialog;

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		CorporateSignUpActivity.PurposeClickListener listener = this.corporateListener;
		ListPopupWindow popup = this.dialog;
		// Only TextView rows whose position is inside purposeOptions are applied. For example,
		// position 3 with three options changes nothing, but the popup still closes below.
		if (view instanceof TextView && position < listener.activity.purposeOptions.size()) {
			CorporateSignUpOption option = listener.activity.purposeOptions.get(position);
			if (option != null) {
				listener.activity.signUpPurpose = option.getValue();
				listener.activity.purposeView.setText(option.getDisplayName());
				listener.activity.purposeView.setTextColor(-16777216);
			}
		}
		popup.dismiss();
	}

	public CorporateOptionClickListener(CorporateSignUpActivity.PurposeClickListener corporateListener, ListPopupWindow dialog) {
		super();
		this.corporateListener = corporateListener;
		this.dialog = dialog;
	}
}
