/*
 * Keeps in-memory LRU caches of doctors, chat rooms and groups keyed by long ids, with chat rooms
 * also mirrored to a JSON file in the cache folder. Each chat-room write or clear queues a
 * background task that rewrites the whole file from a snapshot. The first chat-room read while
 * that cache is empty reloads it from the file. Holder gives a lazily created shared instance.
 */
package app.common;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;
import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.Doctor;
import com.garrenia.model.Groups;

import app.util.EditTextUtils;
import app.login.listeners.AppUtils;
import app.util.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataCache {

    public final LruCache<Long, Doctor> doctorCache;
    public final LruCache<Long, ChatRoom> chatRoomCache;
    public final LruCache<Long, Groups> groupCache;

    // Default to a consumption of no more than 1/8 of available memory
    public DataCache() {
        // Maximum available memory in kibibytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // LruCache is used without overriding sizeOf, so each entry counts as 1 and these limits
        // are entry counts: a 256 MiB heap gives 262144 KiB, so 32768 doctors and groups and 16384
        // chat rooms.
        this.doctorCache = new LruCache<>(maxMemory / 8);
        this.chatRoomCache = new LruCache<>((maxMemory / 8) / 2);
        this.groupCache = new LruCache<>(maxMemory / 8);
    }

    /**
     * The same key must be used for writing and reading; the folder comes from
     * AppUtils.resolveCacheFolder for the application instance.
     */
    public static File cacheFile(String key) {
        File dir = AppUtils.resolveCacheFolder(MyApplication.instance, false);
        return new File(dir, EditTextUtils.concat("cache", key, ".dat"));
    }

    /**
     * A null or empty list returns without touching the file; otherwise all rooms go in under one
     * lock and a single save follows, with a later room replacing an earlier one that has the same
     * id.
     */
    public void putChatRooms(List<ChatRoom> rooms) {
        if(rooms == null || rooms.isEmpty()) {
            return;
        }

        synchronized (this.chatRoomCache) {
            for(int i=0, size=rooms.size(); i<size; i++) {
                ChatRoom room = rooms.get(i);
                this.chatRoomCache.put(room.getChatRoomId(), room);
            }
        }
        // Saving runs after the lock is released, because saveChatRooms takes the DataCache
        // monitor instead.
        saveChatRooms();
    }

    public void putChatRoom(ChatRoom room) {
        if(room == null) {
            return;
        }

        synchronized (this.chatRoomCache) {
            this.chatRoomCache.put(room.getChatRoomId(), room);
        }
        saveChatRooms();
    }

    /**
     * Doctors are only kept in memory and are never written to disk.
     */
    public void putDoctor(Doctor doctor) {
        if(doctor == null) {
            return;
        }

        synchronized (this.doctorCache) {
            this.doctorCache.put(doctor.getDoctorId(), doctor);
        }
    }

    /**
     * The chat-room file is rewritten with the now empty set, so a later load finds nothing;
     * groups are left in place.
     */
    public void clear() {
        this.doctorCache.evictAll();
        this.chatRoomCache.evictAll();

        saveChatRooms();
    }

    /**
     * The file read holds the DataCache monitor, the same one saveChatRooms takes, and loaded
     * rooms pass through putChatRooms, which saves them back again.
     */
    public final void loadChatRoomsFromDisk() {
        // Population only needs to happen when retrieving the first item.
        if(this.chatRoomCache.size() == 0) {
            String json = null;
            synchronized (this) {
                try {
                    json = AppUtils.readFileText(cacheFile("chatroom"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // An empty file or a failed read leaves the cache empty, so the next getChatRoom tries
            // the disk again.
            if(!TextUtils.isEmpty(json)) {
                putChatRooms(ChatRoom.toList(json));
            }
        }
    }

    /**
     * Returns null when the id is in neither memory nor the file.
     */
    public ChatRoom getChatRoom(long chatRoomId) {
        loadChatRoomsFromDisk();

        return this.chatRoomCache.get(chatRoomId);
    }

    public Doctor getDoctor(long doctorId) {
        return this.doctorCache.get(doctorId);
    }

    /**
     * snapshot copies the entries from least to most recently used, so the list handed to the task
     * no longer changes with the cache.
     */
    public final synchronized void saveChatRooms() {
        ArrayList<ChatRoom> chatrooms = new ArrayList<>(this.chatRoomCache.snapshot().values());
        new SaveChatRoomsTask(chatrooms).execute();
    }

    /**
     * Android runs tasks started with execute one after another by default, so the file writes
     * happen in the order they were queued.
     */
    public static class SaveChatRoomsTask extends AsyncTask<Void, Void, Void> {
        public List<ChatRoom> rooms;

        public SaveChatRoomsTask(List<ChatRoom> rooms) {
            this.rooms = rooms;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Create Json content.
            Gson gson = MiscUtils.getGson();
            String json = gson.toJson(this.rooms);

            try {
                // A failed write is only printed; the in-memory cache keeps its entries.
                AppUtils.writeTextFile(cacheFile("chatroom"), json);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }


    /**
     * The instance is created on first access of Holder.
     */
    public static class Holder {
        /**
         * Class initialization guarantees the instance is created once, even when several threads
         * reach it together.
         */
        public static final DataCache INSTANCE = new DataCache();
    }
}
