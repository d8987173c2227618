/*
 * Stand-in backend (see BackendServer): chat requests, rooms and their status, messages (text,
 * image, audio), unread counts, and the symptom chatbot (a question tree from
 * /backend-data/chatbot.json, with a history per session).
 */
package backend;

import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.ApiError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // A patient asks a doctor for a consultation: a room with RequestStatus 1.
        s.route("Api/Chat/Request", r -> {
            JsonObject me = r.user();
            JsonObject doctor = st.user(r.qLong("doctorId", 0));
            if (doctor == null || num(doctor, "Role") != 2) throw new ApiError(404, 404, "Doctor not found");
            if (num(me, "Role") == 2) throw new ApiError(403, 1013, "A doctor can't request a consultation.");
            long me_ = num(me, "UserId"), doc = num(doctor, "UserId");
            for (JsonObject room : st.rooms.values()) {
                long status = num(room, "RequestStatus");
                if (num(room, "_patient") == me_ && num(room, "_doctor") == doc && (status == 1 || status == 2))
                    return st.roomJson(room, me_);
            }
            JsonObject body = r.text().trim().startsWith("{") ? r.obj() : new JsonObject();
            long roomId = st.id();
            JsonObject category = doctor.has("Category") && doctor.get("Category").isJsonObject()
                    ? doctor.getAsJsonObject("Category") : null;
            String price = str(category, "CategoryPrice");
            if (price != null && !price.isEmpty() && Double.parseDouble(price) > 0) {
                double amount = Double.parseDouble(price);
                if (st.balance(me_) < amount) throw new ApiError(400, 1014, "Your balance is too low for this consultation.");
                st.credit(me_, -amount, roomId, "Consultation " + roomId);
                JsonObject group = Store.find(st.list("groups"), "GroupId", num(doctor, "_groupId"));
                double cut = group == null ? 0 : num(group, "PlatformCut");
                st.credit(doc, amount * (100 - cut) / 100, roomId, "Consultation " + roomId);
            }
            JsonObject room = new JsonObject();
            room.addProperty("ChatRoomId", roomId);
            room.addProperty("_doctor", doc);
            room.addProperty("_patient", me_);
            room.addProperty("RequestStatus", 1);
            room.addProperty("_note", str(body, "Note"));
            room.addProperty("CreateDate", st.now());
            room.addProperty("LastUpdateDate", str(room, "CreateDate"));
            st.rooms.put(roomId, room);
            st.notify(doc, me_, 11, str(me, "FullName") + " requests a consultation.", String.valueOf(roomId));
            return st.roomJson(room, me_);
        });
        s.route("Api/Chat/Single", r -> {
            JsonObject me = r.user();
            return st.roomJson(st.room(r.qLong("chatRoomId", 0), me), num(me, "UserId"));
        });
        s.route("Api/Chat/ChatList", r -> {
            JsonObject me = r.user();
            long id = num(me, "UserId"), patient = r.qLong("userId", 0);
            List<JsonObject> mine = Store.filter(st.rooms.values(), room -> patient > 0
                    ? num(room, "_patient") == patient && num(room, "_doctor") == id
                    : num(room, "_patient") == id || num(room, "_doctor") == id);
            mine.sort(Store.newestFirst("LastUpdateDate"));
            return Store.page(mine, r.skip(), r.take(), room -> st.roomJson(room, id));
        });
        s.route("Api/Chat/ChatRequests", r -> {
            JsonObject me = r.user();
            long id = num(me, "UserId");
            List<JsonObject> pending = Store.filter(st.rooms.values(),
                    room -> num(room, "_doctor") == id && num(room, "RequestStatus") == 1);
            pending.sort(Store.newestFirst("CreateDate"));
            return Store.page(pending, r.skip(), r.take(), room -> st.roomJson(room, id));
        });
        // 2 = the doctor accepts, 3 = the doctor rejects, 0 = the patient cancels; only from status 1.
        s.route("Api/Chat/RequestStatus", r -> {
            JsonObject me = r.user();
            JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
            long status = r.qLong("status", -1), id = num(me, "UserId");
            boolean doctor = num(room, "_doctor") == id;
            boolean allowed = num(room, "RequestStatus") == 1
                    && (doctor ? status == 2 || status == 3 : status == 0);
            if (allowed) {
                room.addProperty("RequestStatus", status);
                room.addProperty("LastUpdateDate", st.now());
                long other = doctor ? num(room, "_patient") : num(room, "_doctor");
                if (status == 2) st.notify(other, id, 9, str(me, "FullName") + " accepted your request.", str(room, "ChatRoomId"));
                if (status == 3) st.notify(other, id, 8, str(me, "FullName") + " declined your request.", str(room, "ChatRoomId"));
                if (status != 2) refund(st, room);
            }
            return Store.result(allowed);
        });
        s.route("Api/Chat/Exit", r -> {
            JsonObject room = st.room(r.qLong("chatRoomId", 0), r.user());
            room.addProperty("RequestStatus", 4);
            room.addProperty("LastUpdateDate", st.now());
            return true;
        });
        s.route("Api/Chat/List", r -> {
            JsonObject me = r.user();
            long id = num(me, "UserId");
            JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
            List<JsonObject> msgs = Store.filter(st.chats, c -> num(c, "ChatRoomId") == num(room, "ChatRoomId"));
            String after = r.q("lastMessageDateTime");
            List<JsonObject> out;
            if (after != null && !after.isEmpty()) {
                long t = Store.millis(after);
                out = Store.filter(msgs, c -> Store.millis(str(c, "CreateDate")) > t);
                if (out.size() > r.take()) out = out.subList(0, r.take());
            } else {
                // the newest page: skip counts back from the newest message; sent oldest first
                int end = Math.max(0, msgs.size() - r.skip());
                out = msgs.subList(Math.max(0, end - r.take()), end);
            }
            for (JsonObject c : out) if (num(c, "ToUserId") == id) c.addProperty("IsRead", true);
            return Store.page(out, 0, Integer.MAX_VALUE, Store::pub);
        });
        // Proposed route of the missing ChatUrls (api.md 3.4): Message as a form field, or a
        // multipart Message + file for images (2) and audio (3).
        s.route("Api/Chat/Send", r -> {
            JsonObject me = r.user();
            JsonObject room = st.room(r.qLong("chatRoomId", 0), me);
            long status = num(room, "RequestStatus");
            if (status != 1 && status != 2) throw new ApiError(400, 1015, "This consultation has ended.");
            long id = num(me, "UserId");
            long type = r.qLong("messageType", 1);
            JsonObject c = new JsonObject();
            c.addProperty("ChatId", String.valueOf(st.id()));
            c.addProperty("ChatRoomId", num(room, "ChatRoomId"));
            c.addProperty("FromUserId", id);
            c.addProperty("ToUserId", num(room, "_doctor") == id ? num(room, "_patient") : num(room, "_doctor"));
            c.addProperty("MessageType", type);
            String message = r.form.get("Message");
            BackendServer.Raw file = r.files.get("file");
            if (type == 2 || type == 3) {
                if (file == null) throw new ApiError(400, 1016, "The file is missing.");
                String url = st.saveFile(r, file, type == 2 ? "image" : "voice");
                JsonObject media = new JsonObject();
                if (type == 2) {
                    media.addProperty("ImageUrl", url);
                    media.addProperty("ThumbnailUrl", url);
                    media.addProperty("PhotoId", String.valueOf(st.id()));
                    c.add("Photo", media);
                } else {
                    media.addProperty("VoiceFileUrl", url);
                    media.addProperty("VoiceId", String.valueOf(st.id()));
                    c.add("Voice", media);
                    c.addProperty("VoiceDuration", r.q("duration"));
                }
            } else if (message == null || message.trim().isEmpty()) {
                throw new ApiError(400, 1017, "The message is empty.");
            }
            if (message != null) c.addProperty("Message", message);
            c.addProperty("CreateDate", st.now());
            c.addProperty("IsRead", false);
            c.addProperty("ChatBotSessionId", 0);
            st.chats.add(c);
            room.addProperty("LastUpdateDate", str(c, "CreateDate"));
            return Store.pub(c);
        });
        s.route("Api/Chat/Delete", r -> {
            long id = num(r.user(), "UserId");
            String chatId = r.q("chatId");
            boolean removed = st.chats.removeIf(c -> str(c, "ChatId").equals(chatId) && num(c, "FromUserId") == id);
            if (!removed) throw new ApiError(404, 404, "Message not found");
            return true;
        });
        s.route("Api/Chat/UnreadCount", r -> {
            long id = num(r.user(), "UserId");
            long since = Store.millis(r.q("lastGetDate"));
            return Store.result((long) Store.filter(st.chats, c -> num(c, "ToUserId") == id && !bool(c, "IsRead")
                    && Store.millis(str(c, "CreateDate")) > since).size());
        });
        s.route("Api/Chat/GetExternalVideoChatURL", r -> {
            JsonObject room = st.room(r.qLong("chatRoomId", 0), r.user());
            if (num(room, "RequestStatus") != 2) throw new ApiError(400, 1015, "This consultation is not active.");
            JsonObject doctor = st.user(num(room, "_doctor"));
            String url = str(doctor, "VideoChatURL");
            return Store.result(url != null && !url.isEmpty() ? url : "https://video.example/room/" + num(room, "ChatRoomId"));
        });

        // ---- ChatBot ----
        s.route("Api/ChatBot/CreateChatSession", r -> {
            JsonObject me = r.user();
            long doctor = r.qLong("doctorId", 0), id = num(me, "UserId");
            boolean force = "true".equalsIgnoreCase(r.q("forceNewSession"));
            JsonObject session = null;
            for (JsonObject x : st.chatbotSessions.values())
                if (num(x, "_patient") == id && num(x, "_doctor") == doctor && !bool(x, "_ended")) session = x;
            boolean isNew = session == null || force;
            if (isNew) {
                session = new JsonObject();
                session.addProperty("ChatBotSessionId", st.id());
                session.addProperty("_patient", id);
                session.addProperty("_doctor", doctor);
                session.add("_history", new JsonArray());
                st.chatbotSessions.put(num(session, "ChatBotSessionId"), session);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ChatBotSessionId", num(session, "ChatBotSessionId"));
            out.addProperty("IsNewSession", isNew);
            return out;
        });
        s.route("Api/ChatBot/Interact", r -> {
            JsonObject me = r.user();
            JsonObject body = r.obj();
            JsonObject session = st.chatbotSessions.get(num(body, "ChatSessionId"));
            if (session == null || num(session, "_patient") != num(me, "UserId"))
                throw new ApiError(404, 404, "Chat session not found");
            JsonArray history = session.getAsJsonArray("_history");
            JsonObject tree = st.ref.get("chatbot").getAsJsonObject();
            long questionId = num(body, "QuestionId"), answerId = num(body, "AnswerId");
            long next;
            if (questionId == 0) {
                next = num(tree, "Start");
            } else {
                JsonObject asked = null;
                for (int i = history.size() - 1; i >= 0 && asked == null; i--)
                    if (num(history.get(i).getAsJsonObject(), "Id") == questionId) asked = history.get(i).getAsJsonObject();
                JsonObject answer = asked == null ? null : Store.find(asked.getAsJsonArray("Answers"), "Id", answerId);
                if (answer == null) throw new ApiError(400, 1018, "Unknown answer.");
                answer.addProperty("IsSelected", true);
                answer.addProperty("Selected", true);
                JsonElement data = body.get("AnswerData");
                if (data != null && !data.isJsonNull()) answer.addProperty("AnswerText", optionName(tree, answer, data));
                JsonObject def = Store.find(tree.getAsJsonArray("Questions"), "Id", questionId);
                JsonObject defAnswer = def == null ? null : Store.find(def.getAsJsonArray("Answers"), "Id", answerId);
                next = defAnswer == null ? 0 : num(defAnswer, "_next");
            }
            JsonObject q = Store.find(tree.getAsJsonArray("Questions"), "Id", next);
            if (q == null) throw new ApiError(400, 1018, "The conversation has ended.");
            JsonObject shown = Store.pub(q);
            JsonArray answers = new JsonArray();
            for (JsonElement a : q.getAsJsonArray("Answers")) {
                JsonObject ans = Store.pub(a.getAsJsonObject());
                ans.addProperty("IsEnabled", true);
                ans.addProperty("IsSelected", false);
                ans.addProperty("Selected", false);
                answers.add(ans);
            }
            shown.add("Answers", answers);
            shown.addProperty("Timestamp", st.now());
            history.add(shown);
            if (num(q, "Type") == 8) session.addProperty("_ended", true);
            return shown;
        });
        s.route("Api/ChatBot/GetChatBotSessionHistory", r -> {
            JsonObject me = r.user();
            JsonObject session = st.chatbotSessions.get(r.qLong("chatBotSessionId", 0));
            if (session == null || num(session, "_patient") != num(me, "UserId"))
                throw new ApiError(404, 404, "Chat session not found");
            return session.getAsJsonArray("_history");
        });
        // pick lists named by an answer's ApiEndpoint, e.g. "Api/ChatBot/Options?list=drugs&"
        s.route("Api/ChatBot/Options", r -> {
            r.user();
            JsonElement list = st.ref.get("chatbot").getAsJsonObject().getAsJsonObject("Options").get(r.q("list"));
            if (list == null) throw new ApiError(404, 404, "No such list");
            String search = r.q("search");
            if (search == null || search.isEmpty()) return list;
            return Store.page(Store.filter(AccountRoutes.objects(list.getAsJsonArray()),
                    o -> str(o, "Name").toLowerCase().contains(search.toLowerCase())), 0, Integer.MAX_VALUE, o -> o);
        });
    }

    /** The Name of the picked option of an answer's pick list (AnswerData is its Value). */
    static String optionName(JsonObject tree, JsonObject answer, JsonElement data) {
        String value = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("list=([^&]*)").matcher(String.valueOf(str(answer, "ApiEndpoint")));
        JsonElement list = m.find() ? tree.getAsJsonObject("Options").get(m.group(1)) : null;
        if (list != null) {
            for (JsonElement o : list.getAsJsonArray()) if (sameValue(value, str(o.getAsJsonObject(), "Value"))) return str(o.getAsJsonObject(), "Name");
        }
        return value;
    }

    /** Values compare as numbers when both are (the app sends 7.0 for the option of Value 7). */
    static boolean sameValue(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException | NullPointerException e) {
            return a.equals(b);
        }
    }

    /** A cancelled or rejected paid request gives the patient's coins back. */
    static void refund(Store st, JsonObject room) {
        long roomId = num(room, "ChatRoomId");
        List<JsonObject> paid = new ArrayList<>(Store.filter(st.ledger, p -> p.has("ChatRoomId")
                && num(p, "ChatRoomId") == roomId && !bool(p, "_refunded")));
        for (JsonObject p : paid) {
            p.addProperty("_refunded", true);
            st.credit(num(p, "UserId"), -p.get("Amount").getAsDouble(), null, "Refund " + roomId);
        }
    }
}
