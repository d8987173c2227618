package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.b.c.h_2;

import com.garrenia.model.Doctor;
import com.garrenia.ui.chatbot.ChatbotActivity;

import app.profile.listeners.DoctorProfileCallback;
import app.databinding.DialogBinding;

import mm.com.hope.R;

/**
 * Dialog built from the "title", "message", "positiveButton" and "negativeButton" arguments. It
 * must be created with an arguments bundle, since getArguments() is dereferenced directly.
 */
public class MessageDialogFragment extends b.n.b.c_2 {

    public interface Callback { }

    public Callback listener;
    public DialogBinding binding;

    @Override
    public Dialog h(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String positiveButton = getArguments().getString("positiveButton");
		String negativeButton = getArguments().getString("negativeButton");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = (DialogBinding) b.l.d_2.d(inflater, R.layout.dialog_message, null, false, ViewDataBinding.a(null));
        // An empty or missing text hides its view instead of showing a blank one.
        if (TextUtils.isEmpty(title)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.messageText.setText(message);
        }

        if (TextUtils.isEmpty(positiveButton)) {
            binding.negativeButton.setVisibility(View.GONE);
        } else {
            binding.negativeButton.setText(positiveButton);
        }

        if (TextUtils.isEmpty(negativeButton)) {
            binding.positiveButton.setVisibility(View.GONE);
        } else {
            binding.positiveButton.setText(negativeButton);
        }

		// listener must be a DoctorProfileCallback or the cast throws. While listener is null,
		// neither button does anything and the dialog stays open.
		binding.negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					DoctorProfileCallback callback = (DoctorProfileCallback) listener;
					// The chat screen opens only when the fragment has a doctor. The dialog is
					// closed in either case.
					if (callback.fragment.doctor != null) {
						Context context = v.getContext();
						Doctor d = callback.fragment.doctor;
						Intent intent = new Intent(context, ChatbotActivity.class);
						intent.putExtra("doctor", d.toJson());
						context.startActivity(intent);
					}
					MessageDialogFragment.this.g(false, false);
				}
			}
		});

		binding.positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					DoctorProfileCallback callback = (DoctorProfileCallback) listener;
					callback.fragment.startConsultation(callback.view);
					MessageDialogFragment.this.g(false, false);
				}
			}
		});

        h_2.a_2 builder = new h_2.a_2(getContext());
        builder.j(binding.c);
        return builder.a();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A dialog that already exists is made non-cancelable, so back presses and outside taps do
		// not close it. Only the buttons do.
		boolean isCancelable = false;
        g = false;
        Dialog dialog = k;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
