/*
 * Fills the public view fields of an AudioViewHolder from its inflated item view when constructed,
 * and unbind nulls them again. The play/pause view, duration and sent-time views go through
 * findRequiredView, while the profile image and progress layout use plain findViewById and stay
 * null in layouts that lack them. The adapter checks those two for null before using them. unbind
 * works only once, because target is cleared on the first call.
 */
package com.garrenia.ui.chat;

import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norrolor.widget.PlayPauseView;


import mm.com.hope.R;

public class ChatRoomAdapter$AudioViewHolder_ViewBinding implements Unbinder {
  public ChatRoomAdapter.AudioViewHolder target;

  public ChatRoomAdapter$AudioViewHolder_ViewBinding(
      ChatRoomAdapter.AudioViewHolder target, View source) {
    this.target = target;

    // Optional view: a layout without R.id.imageView leaves profileImage null, and
    // onBindViewHolder only loads a thumbnail when it is non-null.
    target.profileImage = Utils.castView(source.findViewById(R.id.imageView), R.id.imageView,
        "field 'profileImage'", ImageView.class);
    target.playPauseView = Utils.castView(Utils.findRequiredView(source, R.id.play_pause,
        "field 'playPauseView'"), R.id.play_pause, "field 'playPauseView'", PlayPauseView.class);
    target.mDuration = Utils.castView(Utils.findRequiredView(source, android.R.id.text1,
        "field 'mDuration'"), android.R.id.text1, "field 'mDuration'", TextView.class);
    target.mSentTime = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'mSentTime'"),
        R.id.time, "field 'mSentTime'", TextView.class);
    target.mProgressLayout = Utils.castView(source.findViewById(R.id.progress), R.id.progress,
        "field 'mProgressLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.AudioViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.playPauseView = null;
    target.mDuration = null;
    target.mSentTime = null;
    target.mProgressLayout = null;
  }
}
