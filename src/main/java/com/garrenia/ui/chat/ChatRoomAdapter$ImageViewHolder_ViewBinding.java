/*
 * Fills the public view fields of an ImageViewHolder from its inflated item view, and unbind nulls
 * them again. The message image and sent time are required. The profile image uses plain
 * findViewById and may be null, so the adapter checks it. A second unbind throws
 * IllegalStateException because target was already cleared.
 */
package com.garrenia.ui.chat;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;


import mm.com.hope.R;

public class ChatRoomAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public ChatRoomAdapter.ImageViewHolder target;

  public ChatRoomAdapter$ImageViewHolder_ViewBinding(
      ChatRoomAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // profileImage stays null when the layout has no R.id.imageView, and onBindViewHolder skips
    // the avatar load in that case.
    target.profileImage = Utils.castView(source.findViewById(R.id.imageView), R.id.imageView,
        "field 'profileImage'", ImageView.class);
    target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'mImage'"),
        R.id.image, "field 'mImage'", ImageView.class);
    target.mSentTime = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'mSentTime'"),
        R.id.time, "field 'mSentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.mImage = null;
    target.mSentTime = null;
  }
}
