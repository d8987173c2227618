/*
 * RecyclerView adapter for incoming chat rooms, kept in a SortedList that orders rows by newest
 * creation date first and notifies this adapter of every change. Each row shows the patient's
 * nickname and the time since the last update. Row taps go to itemClickListener, while the accept
 * and reject buttons enqueue a RequestChatStatusJob for that row's chat room through the
 * IncomingFragment reached via callback. Callers set itemClickListener and callback before rows
 * are bound, since each bind copies them into the holder.
 */
package com.garrenia.ui.home;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.common.OnItemTapListener;
import app.jobs.RequestChatStatusJob;
import app.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;

import app.util.EditTextUtils;

import java.util.Locale;

import mm.com.hope.R;

public class IncomingAdapter extends RecyclerView.Adapter {

    public SortedList<ChatRoom> chatRooms;

    public AdapterCallback callback;


    public OnItemTapListener itemClickListener;

    public IncomingAdapter() {
        super();

        chatRooms = new SortedList<ChatRoom>(ChatRoom.class, new SortedListAdapterCallback<ChatRoom>(this) {
            @Override
            public int compare(ChatRoom o1, ChatRoom o2) {

                long t1 = o1.getCreateDate().getMillis();
                long t2 = o2.getCreateDate().getMillis();
                // Negating the ascending comparison sorts newest first: t1=100 and t2=200 give
                // -(-1)=1, so the older o1 goes after o2.
                return -(t1 < t2 ? -1 : (t1 == t2 ? 0 : 1));
            }

            @Override
            public boolean areContentsTheSame(ChatRoom oldItem, ChatRoom newItem) {
                // Always false, so every update of an existing room rebinds its row.
                return false;
            }

            @Override
            public boolean areItemsTheSame(ChatRoom item1, ChatRoom item2) {
                // Rooms with the same id count as one item, so re-adding a room with the same
                // creation date updates its row in place.
                return item1.getChatRoomId() == item2.getChatRoomId();
            }
        });



    }

    @Override
    public int getItemCount() {
        return chatRooms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        ChatRoom chatRoom = chatRooms.get(position);

        vh.name.setText(chatRoom.getPatient().getNickname());

        vh.elapsed.setText(DateUtils.getRelativeTimeSpanString(chatRoom.getLastUpdateDate().getMillis()));

        // Copied on every bind so recycled holders always carry the adapter's current listener and
        // callback.
        vh.itemClickListener = itemClickListener;
        vh.callback = callback;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Changes the default locale for the whole process on every row creation, not just for
        // this list.
        Locale.setDefault(Locale.ENGLISH);

        View view = EditTextUtils.inflate(parent, R.layout.list_item_incoming, parent, false);

        return new ViewHolder(view);
    }

    public interface AdapterCallback {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text1)
        public TextView name;

        @BindView(R.id.text2)
        public TextView elapsed;

        @BindView(R.id.reject_button)
        public Button mReject;

        @BindView(R.id.accept_button)
        public Button mAccept;

        public AdapterCallback callback;

        public OnItemTapListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row and both buttons share this holder's onClick, which tells them apart by
            // view.
            itemView.setOnClickListener(this);

            mReject.setOnClickListener(this);
            mAccept.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {

                // NO_POSITION means the row is being removed or is not laid out yet, so the tap is
                // ignored.
                if (itemClickListener!=null && getAdapterPosition()!=RecyclerView.NO_POSITION)
                    itemClickListener.onItemTap(view, getAdapterPosition());

            } else if (view == mAccept && callback!=null && getAdapterPosition()!=RecyclerView.NO_POSITION) {
                // accept: status 2
                IncomingFragment fragment = ((IncomingFragment.ChatRequestCallback) callback).fragment;
                // The callback must be an IncomingFragment.ChatRequestCallback; the room is read
                // from that fragment's adapter at this holder's position.
                long chatRoomId = fragment.adapter.chatRooms.get(getAdapterPosition()).getChatRoomId();
                MyApplication.enqueueJob(new RequestChatStatusJob((BaseActivity) fragment.getActivity(), chatRoomId, 2));
            } else if (view == mReject && callback!=null && getAdapterPosition()!=RecyclerView.NO_POSITION) {
                // reject: status 3
                IncomingFragment fragment = ((IncomingFragment.ChatRequestCallback) callback).fragment;
                long chatRoomId = fragment.adapter.chatRooms.get(getAdapterPosition()).getChatRoomId();
                MyApplication.enqueueJob(new RequestChatStatusJob((BaseActivity) fragment.getActivity(), chatRoomId, 3));
            }
        }
    }
}
