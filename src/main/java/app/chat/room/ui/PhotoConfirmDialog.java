package app.chat.room.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.databinding.BaseDialogBinding;

import mm.com.hope.R;

/**
 * Shows a preview of one photo in an AlertDialog and lets the user confirm or cancel sending it.
 * onCreate inflates the dialog_photo_confirm layout through data binding and loads imageUrl into
 * the icon view with Glide. It also wires the title view to DismissClickListener and the message
 * view to SendPhotoClickListener. The listener field carries the send data that
 * SendPhotoClickListener reads later.
 */
public class PhotoConfirmDialog extends AlertDialog {
    public interface PhotoConfirmListener {}

    public BaseDialogBinding binding;
    public String imageUrl;
    public PhotoConfirmListener listener;

    public PhotoConfirmDialog(Context context, String imageUrl, PhotoConfirmListener listener) {
        // A theme id of 0 makes AlertDialog resolve its default dialog theme.
        super(context, 0);

        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, and setContentView then makes its root the
        // dialog's content.
        binding = (BaseDialogBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.dialog_photo_confirm,
                null,
                false
        );

        setContentView(binding.getRoot());

        // load the photo preview
        com.bumptech.glide.Glide.with(getContext()).load(imageUrl).into(binding.iconView);

        binding.titleView.setOnClickListener(new DismissClickListener(this));
        // Tapping the message view sends the photo; tapping the title view only closes the dialog.
        binding.messageView.setOnClickListener(new SendPhotoClickListener(this));
    }
}
