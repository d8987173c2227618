/*
 * Builds a non-cancelable message dialog from four argument strings, hiding any title, message or
 * button whose text is empty. Button clicks cast listener to DoctorProfileCallback and act on its
 * fragment. One button opens ChatbotActivity for the fragment's doctor; the other starts a
 * consultation through the fragment. Both then dismiss the dialog.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;


import com.garrenia.model.Doctor;
import com.garrenia.ui.chatbot.ChatbotActivity;

import app.profile.listeners.DoctorProfileCallback;
import app.databinding.DialogBinding;

import mm.com.hope.R;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Marker type with no methods; the click handlers cast it to DoctorProfileCallback, so any
     * other implementation throws ClassCastException on click.
     */
    public interface Callback { }

    public Callback listener;
    public DialogBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set before the dialog is created; a missing key yields null, which
		// TextUtils.isEmpty treats as empty and hides the matching view.
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String positiveButton = getArguments().getString("positiveButton");
		String negativeButton = getArguments().getString("negativeButton");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = (DialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_message, null, false);
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            binding.tvMessage.setVisibility(View.GONE);
        } else {
            binding.tvMessage.setText(message);
        }

        // The "positiveButton" text labels btnNegative and "negativeButton" labels btnPositive, so
        // each argument controls the button its click handler below belongs to.
        if (TextUtils.isEmpty(positiveButton)) {
            binding.btnNegative.setVisibility(View.GONE);
        } else {
            binding.btnNegative.setText(positiveButton);
        }

        if (TextUtils.isEmpty(negativeButton)) {
            binding.btnPositive.setVisibility(View.GONE);
        } else {
            binding.btnPositive.setText(negativeButton);
        }

		binding.btnNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener the click does nothing and the dialog stays open.
				if (listener != null) {
					DoctorProfileCallback callback = (DoctorProfileCallback) listener;
					if (callback.fragment.doctor != null) {
						Context context = v.getContext();
						Doctor d = callback.fragment.doctor;
						Intent intent = new Intent(context, ChatbotActivity.class);
						// The doctor travels as a JSON string under "doctor"; without a doctor the
						// click only dismisses.
						intent.putExtra("doctor", d.toJson());
						context.startActivity(intent);
					}
					MessageDialogFragment.this.dismiss();
				}
			}
		});

		binding.btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					DoctorProfileCallback callback = (DoctorProfileCallback) listener;
					callback.fragment.startConsultation(callback.view);
					MessageDialogFragment.this.dismiss();
				}
			}
		});

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Blocks dismissal by back press or outside touch, so only the button handlers close the
		// dialog.
		boolean isCancelable = false;
        setCancelable(isCancelable);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
