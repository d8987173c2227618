package com.garrenia.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import widget.click.ViewFinder;

import mm.com.hope.R;

/**
 * Fills the text holder's fields. profileImage uses plain findViewById and is null-checked by the
 * adapter, while mMsg and mSentTime are required.
 */
public class ChatRoomAdapter$TextViewHolder_ViewBinding implements Unbinder {
  public ChatRoomAdapter.TextViewHolder target;

  public ChatRoomAdapter$TextViewHolder_ViewBinding(
      ChatRoomAdapter.TextViewHolder target, View source) {
    this.target = target;

    // reading a static field initializes ViewFinder before the views are looked up
    int state = ViewFinder.state;
    target.profileImage = ViewFinder.castView(source.findViewById(R.id.imageView), R.id.imageView,
        "field 'profileImage'", ImageView.class);
    target.mMsg = ViewFinder.castView(ViewFinder.findRequiredView(source, android.R.id.text1, "field 'mMsg'"),
        android.R.id.text1, "field 'mMsg'", TextView.class);
    target.mSentTime = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.time, "field 'mSentTime'"),
        R.id.time, "field 'mSentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.TextViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.mMsg = null;
    target.mSentTime = null;
  }
}
