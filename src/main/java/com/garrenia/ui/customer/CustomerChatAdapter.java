/*
 * Lists chat rooms in a RecyclerView, held in a SortedList whose callback orders rooms with the
 * newest update first and reports changes to this adapter. The callback judges identity by chat
 * room id, and sameness of content by the id of the room's last chat. Each row shows the doctor's
 * name and how long ago the last chat was. Taps are forwarded to itemClickListener with the row's
 * position.
 */
package com.garrenia.ui.customer;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Chat;
import com.garrenia.model.ChatRoom;

import app.common.OnItemTapListener;

import java.util.Locale;

import mm.com.hope.R;

import org.joda.time.DateTimeComparator;

public class CustomerChatAdapter extends RecyclerView.Adapter {

    /**
     * Owners add or clear rooms directly on this list; SortedListAdapterCallback passes each
     * change on to this adapter, so no manual notify calls are needed.
     */
    public SortedList<ChatRoom> chatRooms;
    /**
     * Read again on every bind, so assigning it after rows are bound takes effect when those rows
     * are next bound.
     */
    public OnItemTapListener itemClickListener;

    public CustomerChatAdapter() {
        super();

        chatRooms = new SortedList<>(ChatRoom.class, new SortedListAdapterCallback(this) {

            public DateTimeComparator comparator = DateTimeComparator.getInstance();

            @Override public int compare(Object t0, Object t1) {
                ChatRoom chatRoom1 = (ChatRoom) t0;
                ChatRoom chatRoom2 = (ChatRoom) t1;

                // Newest update first
                return comparator.compare(chatRoom1.getLastUpdateDate(), chatRoom2.getLastUpdateDate()) * -1;
            }

            // Two rooms with no last chat count as the same content, and one null with one
            // non-null differ. Otherwise the last chats' ids are compared, so a new last message
            // makes that row rebind.
            @Override public boolean areContentsTheSame(Object t0, Object t1) {
                ChatRoom chatRoom1 = (ChatRoom) t0;
                ChatRoom chatRoom2 = (ChatRoom) t1;
                if (chatRoom1.getLastChat() == null) {
                    return chatRoom2.getLastChat() == null;
                }
                return chatRoom2.getLastChat() != null && TextUtils.equals(chatRoom1.getLastChat().getChatId(), chatRoom2.getLastChat().getChatId());
            }

            @Override public boolean areItemsTheSame(Object t0, Object t1) {
                ChatRoom chatRoom1 = (ChatRoom) t0;
                ChatRoom chatRoom2 = (ChatRoom) t1;
                // Identity rests on the chat room id alone, so a room that comes back with newer
                // data is treated as the same item.
                return chatRoom1.getChatRoomId() == chatRoom2.getChatRoomId();
            }
        });
    }

    @Override public int getItemCount() {
        return chatRooms.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ChatRoom chatRoom = chatRooms.get(position);
        viewHolder.mName.setText(chatRoom.getDoctor().getFullName());
        Chat chat = chatRoom.getLastChat();
        if (chat == null) {
            viewHolder.mMsg.setText(viewHolder.mMsg.getContext().getResources().getString(R.string.no_last_chat));
        } else {
            // The relative span, such as "5 minutes ago", is computed at bind time and does not
            // change until the row is bound again.
            viewHolder.mMsg.setText("Last Chat: " + DateUtils.getRelativeTimeSpanString(chat.getCreateDate().getMillis()));
        }
        viewHolder.clickListener = itemClickListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Resets the process default locale to English each time a row view is created.
        Locale.setDefault(Locale.ENGLISH);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_chat, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name) public TextView mName;
        @BindView(R.id.msg) public TextView mMsg;

        public OnItemTapListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            if (clickListener != null) {
                // NO_POSITION occurs when the row was removed or the data changed before the next
                // layout; such taps are ignored rather than passed on with a stale index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemTap(v, getAdapterPosition());
                }
            }
        }
    }
}
