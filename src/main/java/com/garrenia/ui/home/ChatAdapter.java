/*
 * Keeps the chat room list for one viewer role in memory and shows each room's counterpart name,
 * last message, relative update time and unread count. updateRooms merges new pages into the list
 * and sorts it by last update, newest first, before a full refresh. A "time_changed" payload
 * rebinds only the time text. Row and cancel-button clicks are passed by adapter position to the
 * two listener fields, which the caller sets.
 */
package com.garrenia.ui.home;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.OnItemTapListener;
import app.common.OnViewClickListener;

import com.garrenia.model.ChatRoom;
import com.garrenia.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mm.com.hope.R;

/**
 * Chat rooms of the chat tab, most recently updated first. Doctors see the patient of each room,
 * patients see the doctor and can cancel a request that is still pending (status 1).
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Fixed at construction; it decides whose name is shown and whether the cancel button can
     * appear.
     */
    public final boolean isDoctor;
    public List<ChatRoom> items = new ArrayList<>();
    public OnItemTapListener itemClickListener;
    public OnViewClickListener cancelClickListener;

    public ChatAdapter(boolean isDoctor) {
        this.isDoctor = isDoctor;
    }

    /**
     * Replaces rooms already listed (same chatRoomId) and adds the others, then re-sorts.
     */
    public void updateRooms(List<ChatRoom> rooms) {
        for (ChatRoom room : rooms) {
            // indexOf finds an existing entry through ChatRoom.equals, so which rooms count as the
            // same depends on that method.
            int index = items.indexOf(room);
            if (index >= 0) {
                items.set(index, room);
            } else {
                items.add(room);
            }
        }
        // Descending by last update: rooms updated at 200 and 100 ms sort as 200, then 100, and a
        // room with no date counts as 0 and sinks to the end.
        Collections.sort(items, new Comparator<ChatRoom>() {
            @Override
            public int compare(ChatRoom o1, ChatRoom o2) {
                return Long.compare(updateMillis(o2), updateMillis(o1));
            }
        });
        notifyDataSetChanged();
    }

    static long updateMillis(ChatRoom room) {
        return room.getLastUpdateDate() != null ? room.getLastUpdateDate().getMillis() : 0L;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_room, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // A "time_changed" payload (clock tick) only refreshes the relative time.
        if (payloads.contains("time_changed")) {
            bindTime(holder, items.get(position));
            return;
        }
        // The base implementation falls through to the two-argument full bind below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatRoom room = items.get(position);
        // A missing counterpart shows an empty name instead of failing.
        User counterpart = isDoctor ? room.getPatient() : room.getDoctor();
        holder.name.setText(counterpart != null ? counterpart.getNickname() : "");
        holder.message.setText(room.getLastChat() != null && room.getLastChat().getMessage() != null
                ? room.getLastChat().getMessage() : "");
        bindTime(holder, room);
        // The badge is hidden at zero, but its text is still set so a recycled row never shows an
        // old count.
        holder.unread.setVisibility(room.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(room.getUnreadMsgCount()));
        // Only patients see cancel, and only for a room whose request status is 1.
        holder.cancel.setVisibility(!isDoctor && room.getRequestStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    void bindTime(ViewHolder holder, ChatRoom room) {
        holder.time.setText(room.getLastUpdateDate() != null
                ? DateUtils.getRelativeTimeSpanString(room.getLastUpdateDate().getMillis()) : "");
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final TextView message;
        public final TextView time;
        public final TextView unread;
        public final View cancel;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            message = itemView.findViewById(android.R.id.text2);
            time = itemView.findViewById(R.id.time);
            unread = itemView.findViewById(R.id.unread_count);
            cancel = itemView.findViewById(R.id.cancel_button);
            itemView.setOnClickListener(this);
            cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or the data changed before layout, so the
            // tap is dropped rather than sent with a wrong index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The cancel button is its own click target, so tapping it does not also count as a
            // row tap.
            if (view == cancel) {
                if (cancelClickListener != null) cancelClickListener.onItemClick(view, position);
            } else if (itemClickListener != null) {
                itemClickListener.onItemTap(view, position);
            }
        }
    }
}
