/*
 * Shows the messages of one chat room in a RecyclerView. chatList holds the display order and
 * chatSet mirrors it, so adding a Chat that is already present, by its equals and hashCode,
 * changes nothing. getItemViewType returns a layout id chosen from the sender and the message
 * type. onCreateViewHolder inflates that id and picks a text, image or audio holder for it.
 * onBindViewHolder fills the holder by message type and copies the adapter's two listeners into
 * it. A "listener_changed" payload refreshes only those listeners on holders that are already
 * bound.
 */
package com.garrenia.ui.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.listeners.AppUtils;
import app.common.OnItemTapListener;
import app.common.ViewHolderPredicate;
import ui.pause.PauseAnimatorListener;
import ui.pause.PauseIconDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolor.widget.PlayPauseView;
import com.garrenia.model.Chat;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mm.com.hope.R;

import org.joda.time.DateTimeComparator;

public class ChatRoomAdapter extends RecyclerView.Adapter {

    /**
     * Membership index for chatList. Both collections are changed together by addChat, addChats
     * and removeChat, so they must not be edited directly.
     */
    public Set<Chat> chatSet = new HashSet<>();
    /**
     * Display order. Position n in the RecyclerView is chatList.get(n).
     */
    public List<Chat> chatList = new ArrayList<>();


    /**
     * Copied into each holder on every full bind and on a "listener_changed" payload, so a new
     * value reaches visible rows only after one of those happens.
     */
    public OnItemTapListener clickListener;

    public ViewHolderPredicate longClickListener;

    public User currentUser;
    public User otherUser; // the other party
    /**
     * Drawable shown while the other party's avatar loads. It stays 0 when no ChatRoom was given,
     * but avatars are then skipped because otherUser is null.
     */
    public int placeholderRes;

    /**
     * With a ChatRoom, the side whose user id matches the currentUser argument's becomes
     * currentUser, and the other side becomes otherUser. Any id other than the doctor's makes the
     * patient the current user. Without a ChatRoom, only currentUser is set.
     */
    public ChatRoomAdapter(ChatRoom peerChat, User currentUser) {
        if (peerChat != null) {
            if (currentUser.getUserId() == peerChat.getDoctor().getUserId()) {
                this.currentUser = peerChat.getDoctor();
                otherUser = peerChat.getPatient();
                // placeholder depends on the other party's gender
                placeholderRes = (otherUser.getGender() == 1) ? 2131231100 : 2131231017;
            } else {
                this.currentUser = peerChat.getPatient();
                otherUser = peerChat.getDoctor();
                placeholderRes = R.drawable.placeholder;
            }
        } else {
            this.currentUser = currentUser;
        }

    }

    /**
     * Appends at the end without re-sorting, unlike addChats, and redraws the whole list.
     */
    public void addChat(Chat chat) {
        if (!chatSet.contains(chat)) {
            chatList.add(chat);
            chatSet.add(chat);
            notifyDataSetChanged();
        }
    }

    /**
     * Each item is recorded in chatSet as soon as it is added, so a duplicate later in the same
     * input list is skipped too. Example: the input [a, b, a] with a already present adds only b,
     * then sorts once and notifies once. Nothing is sorted or redrawn when every item was already
     * present.
     */
    public void addChats(List<Chat> chat) {
        boolean result = false;
        for (int i = 0; i < chat.size(); i += 1) {
            Chat mChat = chat.get(i);
            if (!chatSet.contains(mChat)) {
                chatList.add(mChat);
                chatSet.add(mChat);
                result = true;
            }
        }
        if (result) {
            Collections.sort(chatList, chatComparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes from chatList only when chatSet held the chat. The list removal matches by equals,
     * and a redraw happens only if it succeeded.
     */
    public boolean removeChat(Chat chat) {
        boolean result = false;
        if (chatSet.remove(chat)) {
            result = chatList.remove(chat);
            if (result) {
                notifyDataSetChanged();
            }
        }
        return result;
    }

    /**
     * Orders chats whose id is not all digits before chats with an all-digit id, and newest first
     * within each group. Example: ids "x1" and "42" give "x1" first whatever their dates. Two
     * all-digit ids created at 10:00 and 11:00 give the 11:00 one first, because the date
     * comparison is negated.
     */
    public Comparator<Chat> chatComparator = new Comparator<Chat>() {
        public DateTimeComparator dateComparator = DateTimeComparator.getInstance();

        @Override
        public int compare(Chat chat, Chat chat2) {
            // A positive result places chat after chat2, so a digit-only id sorts after a
            // non-digit one.
            if (TextUtils.isDigitsOnly(chat.getChatId())) {
                if (!TextUtils.isDigitsOnly(chat2.getChatId())) {
                    return 1;
                } else {
                    return -dateComparator.compare(chat.getCreateDate(), chat2.getCreateDate());
                }
            } else {
                if (TextUtils.isDigitsOnly(chat2.getChatId())) {
                    return -1;
                } else {
                    return -dateComparator.compare(chat.getCreateDate(), chat2.getCreateDate());
                }
            }
        }
    };

    @Override public int getItemCount() {
        return chatList.size();
    }

    /**
     * The returned layout resource id doubles as the view type that onCreateViewHolder receives.
     * Type 2 is an image and type 3 is audio. Any other type value falls back to the text layout.
     * The "me" layouts are used when the sender id equals currentUser's id.
     */
    @Override public int getItemViewType(int position) {
        Chat c = chatList.get(position);
        if (currentUser.getUserId() == c.getFromUserId()) {
            switch (c.getMessageType()) {
                case 2:
                    return R.layout.list_item_chat_image_me;
                case 3:
                    return R.layout.list_item_chat_audio_me;
                default:
                    return R.layout.list_item_chat_text_me;
            }
        } else {
            switch (c.getMessageType()) {
                case 2:
                    return R.layout.list_item_chat_image_other;
                case 3:
                    return R.layout.list_item_chat_audio_other;
                default:
                    return R.layout.list_item_chat_text_other;
            }
        }
    }

    /**
     * Long click is registered here for every holder. Item click is registered only by the text
     * and image holders, and the audio holder forwards taps from its play/pause view instead.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View
            .OnLongClickListener {

        public OnItemTapListener clickListener;

        public ViewHolderPredicate longClickListener;

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an adapter item, for example
            // during a pending removal, so the tap is dropped.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemTap(v, getAdapterPosition());
            }
        }

        @Override public boolean onLongClick(View v) {
            if (longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The predicate's result tells the view whether the long click was consumed.
                // Returning false lets normal handling continue.
                return longClickListener.test(this);
            } else {
                return false;
            }
        }
    }

    public static class TextViewHolder extends ChatRoomAdapter.BaseViewHolder {

        @BindView(R.id.time) public TextView mSentTime;

        @BindView(R.id.imageView) public ImageView profileImage;

        @BindView(android.R.id.text1) public TextView mMsg;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

    }

    public static class ImageViewHolder extends ChatRoomAdapter.BaseViewHolder {

        @BindView(R.id.time) public TextView mSentTime;

        @BindView(R.id.imageView) public ImageView profileImage;

        @BindView(R.id.image) public ImageView mImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    public static class AudioViewHolder extends ChatRoomAdapter.BaseViewHolder {

        @BindView(R.id.play_pause) public PlayPauseView playPauseView;

        @BindView(R.id.imageView) public ImageView profileImage;

        @BindView(android.R.id.text1) public TextView mDuration;

        @BindView(R.id.time) public TextView mSentTime;

        @BindView(R.id.progress) public FrameLayout mProgressLayout;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cancels any running animation first so rapid taps do not stack animators. Progress
            // runs 1→0 when the icon is in play state and 0→1 otherwise, together with the colour,
            // which the circle keeps, over 200 ms. After that the tap is forwarded like an item tap.
            playPauseView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // animate the play/pause icon to its other state
                    PlayPauseView button = playPauseView;
                    if (button.animatorSet != null) {
                        button.animatorSet.cancel();
                    }
                    button.animatorSet = new AnimatorSet();
                    boolean wasPlay = button.drawable.reversed;
                    ObjectAnimator colorAnimator = ObjectAnimator.ofInt(button, PlayPauseView.COLOR, button.getColor());
                    colorAnimator.setEvaluator(new ArgbEvaluator());
                    PauseIconDrawable drawable = button.drawable;
                    boolean isPlay = drawable.reversed;
                    Animator progressAnimator = ObjectAnimator.ofFloat(drawable, PauseIconDrawable.PROGRESS,
                            isPlay ? 1f : 0f, isPlay ? 0f : 1f);
                    progressAnimator.addListener(new PauseAnimatorListener(drawable));
                    button.animatorSet.setInterpolator(new DecelerateInterpolator());
                    button.animatorSet.setDuration(200);
                    button.animatorSet.playTogether(colorAnimator, progressAnimator);
                    button.animatorSet.start();
                    // Uses the same guard as BaseViewHolder.onClick, and the tap is reported only
                    // after the animation has started.
                    if (AudioViewHolder.this.clickListener != null && AudioViewHolder.this.getAdapterPosition()
                            != RecyclerView.NO_POSITION) {
                        AudioViewHolder.this.clickListener.onItemTap(view, getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Locale.setDefault changes the default locale for the whole process, not just this list,
        // each time a holder is created. Every later default-locale formatting in the app
        // therefore uses English.
        Locale.setDefault(Locale.ENGLISH);
        // viewType is the layout id from getItemViewType, so it is inflated directly. attachToRoot
        // is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseViewHolder holder = null;
        switch (viewType) {
            case R.layout.list_item_chat_text_me:
            case R.layout.list_item_chat_text_other:
            // An unknown view type gets a TextViewHolder, matching the text fallback in
            // getItemViewType.
            default:
                holder = new TextViewHolder(itemView);
                break;
            case R.layout.list_item_chat_image_me:
            case R.layout.list_item_chat_image_other:
                holder = new ImageViewHolder(itemView);
                break;
            case R.layout.list_item_chat_audio_me:
            case R.layout.list_item_chat_audio_other:
                holder = new AudioViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // only bind if there is no payloads
        BaseViewHolder baseViewHolder = ((BaseViewHolder) holder);
        if (payloads.isEmpty()) {
            // With no payload, super performs a full bind by calling the two-argument overload
            // below.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Payloads other than "listener_changed" leave the holder untouched.
            if (payloads.contains("listener_changed")) {
                baseViewHolder.clickListener = clickListener;
                baseViewHolder.longClickListener = longClickListener;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = ((BaseViewHolder) holder);
        Chat chat = chatList.get(position);
        // The cast in each case relies on getItemViewType having chosen the matching layout for
        // the same message type. Types 1 and 4 are both shown as text.
        switch (chat.getMessageType()) {
            case 1:
            case 4:
                TextViewHolder textViewHolder = ((TextViewHolder) holder);
                textViewHolder.mMsg.setText(chat.getMessage());
                textViewHolder.mSentTime.setText(AppUtils.formatTimeOrDate(chat.getCreateDate()));
                if (textViewHolder.profileImage != null && otherUser != null) {
                    AppUtils.loadThumbnail(textViewHolder.profileImage, otherUser.getPhoto(),
                            placeholderRes);
                }
                break;
            case 2:
                ImageViewHolder imageViewHolder = ((ImageViewHolder) holder);
                AppUtils.loadThumbnail(imageViewHolder.mImage, chat.getPhoto(), R.drawable.placeholder);
                imageViewHolder.mSentTime.setText(AppUtils.formatTimeOrDate(chat.getCreateDate()));
                if (imageViewHolder.profileImage != null && otherUser != null) {
                    AppUtils.loadThumbnail(imageViewHolder.profileImage, otherUser.getPhoto(),
                            placeholderRes);
                }
                break;
            case 3:
                AudioViewHolder audioViewHolder = ((AudioViewHolder) holder);
                // A voice with no file URL shows only the progress layout. Controls, duration and
                // time are hidden until the URL is set and the row is rebound.
                if (chat.getVoice().getVoiceFileUrl() == null) {
                    audioViewHolder.playPauseView.setVisibility(View.GONE);
                    audioViewHolder.mDuration.setVisibility(View.GONE);
                    audioViewHolder.mSentTime.setVisibility(View.GONE);
                    // mProgressLayout is null in layouts that lack R.id.progress, so it is checked
                    // before use in both branches.
                    if (audioViewHolder.mProgressLayout != null) {
                        audioViewHolder.mProgressLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    audioViewHolder.playPauseView.setVisibility(View.VISIBLE);
                    audioViewHolder.mDuration.setVisibility(View.VISIBLE);
                    audioViewHolder.mSentTime.setVisibility(View.VISIBLE);
                    if (audioViewHolder.mProgressLayout != null) {
                        audioViewHolder.mProgressLayout.setVisibility(View.GONE);
                    }
                    // The play state comes from the chat, so a recycled holder does not keep the
                    // icon state of the row it showed before.
                    audioViewHolder.playPauseView.setIsPlaying(chat.isAudioPlaying());
                    audioViewHolder.mDuration.setText(chat.getVoiceDuration() );
                    audioViewHolder.mSentTime.setText(AppUtils.formatTimeOrDate(chat.getCreateDate()));
                }
                if (audioViewHolder.profileImage != null && otherUser != null) {
                    AppUtils.loadThumbnail(audioViewHolder.profileImage, otherUser.getPhoto(),
                            placeholderRes);
                }
                break;
        }
        // The listeners are reassigned on every full bind, so a recycled holder always carries the
        // adapter's current listeners.
        baseViewHolder.clickListener = clickListener;
        baseViewHolder.longClickListener = longClickListener;
    }
}
