package app.login.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garrenia.model.CorporateSignUpOption;
import com.garrenia.ui.login.CorporateSignUpActivity;

public final class CorporateOptionClickListener implements AdapterView.OnItemClickListener {
	public final CorporateSignUpActivity.PurposeClickListener corporateListener;
	public final b.b.i.g0 dialog;

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		CorporateSignUpActivity.PurposeClickListener listener = this.corporateListener;
		b.b.i.g0 popup = this.dialog;
		// Ignores clicks on rows that are not TextViews and on positions past the end of
		// purposeOptions, which would make get() throw.
		if (view instanceof TextView && position < listener.this$0.purposeOptions.size()) {
			CorporateSignUpOption option = listener.this$0.purposeOptions.get(position);
			if (option != null) {
				listener.this$0.signUpPurpose = option.getValue();
				listener.this$0.purposeView.setText(option.getDisplayName());
				// -16777216 is 0xFF000000, opaque black in ARGB.
				listener.this$0.purposeView.setTextColor(-16777216);
			}
		}
		// Dismissed even when the click was ignored.
		popup.dismiss();
	}

	public CorporateOptionClickListener(CorporateSignUpActivity.PurposeClickListener corporateListener, b.b.i.g0 dialog) {
		super();
		this.corporateListener = corporateListener;
		this.dialog = dialog;
	}
}
