// Part of the stand-in for Cloud Functions for Firebase (firebase-functions, not served here). Not
// a Firebase class: the server side of the callables the app invokes, each doing its work on the
// in-memory Firestore (FirestoreServer) for the user signed in to the in-process FirebaseAuth.
// A name with no handler here fails with NOT_FOUND, as an undeployed function would.
package com.google.firebase.functions;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirestoreServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CallableHandlers {
    /** One callable: its data in, its result out. */
    public interface Handler {
        Object handle(Map<String, Object> data, String uid) throws FirebaseFunctionsException;
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final FirestoreServer DB = FirestoreServer.get();

    private CallableHandlers() {
    }

    public static synchronized void register(String name, Handler handler) {
        HANDLERS.put(name, handler);
    }

    @SuppressWarnings("unchecked")
    static Object call(String name, Object data) throws FirebaseFunctionsException {
        Handler handler;
        synchronized (CallableHandlers.class) {
            handler = HANDLERS.get(name);
        }
        if (handler == null) {
            throw new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null);
        }
        String uid = FirebaseAuth.getInstance().getUid();
        // Data that is not a map, such as a list or a string, reaches the handler as an empty map,
        // whereas a deployed callable receives any JSON value. Only the top level is copied, so
        // nested maps and lists stay shared with the caller instead of going through JSON
        // encoding.
        Map<String, Object> args = data instanceof Map ? new HashMap<>((Map<String, Object>) data) : new HashMap<String, Object>();
        // Handlers run one at a time under the server's lock, so one call's reads and writes never
        // interleave with another call's, unlike deployed functions, which can run at the same
        // time.
        synchronized (DB) {
            // The result goes back as the same Java objects, Timestamp values included, with none
            // of the JSON encoding and decoding that a deployed callable's result goes through.
            return handler.handle(args, uid);
        }
    }

    // ---- helpers ----

    private static FirebaseFunctionsException error(FirebaseFunctionsException.Code code, String message) {
        return new FirebaseFunctionsException(message, code, null);
    }

    private static String signedIn(String uid) throws FirebaseFunctionsException {
        if (uid == null || uid.isEmpty()) {
            throw error(FirebaseFunctionsException.Code.UNAUTHENTICATED, "The function must be called while authenticated.");
        }
        return uid;
    }

    private static String text(Map<String, Object> data, String key) throws FirebaseFunctionsException {
        Object value = data.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Missing argument: " + key);
        }
        return (String) value;
    }

    private static String optText(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static long number(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private static List<Object> list(Object value) {
        return value instanceof Collection ? new ArrayList<Object>((Collection<?>) value) : new ArrayList<Object>();
    }

    private static Map<String, Object> existing(String path, String what) throws FirebaseFunctionsException {
        Map<String, Object> doc = DB.read(path);
        if (doc == null) throw error(FirebaseFunctionsException.Code.NOT_FOUND, what + " not found");
        return doc;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void update(String path, Map<String, Object> fields) throws FirebaseFunctionsException {
        try {
            DB.update(path, fields);
        } catch (FirebaseFirestoreException e) {
            throw error(FirebaseFunctionsException.Code.NOT_FOUND, e.getMessage());
        }
    }

    /** Adds by to a counter field of a document, when the document exists. */
    private static void count(String path, String field, long by) throws FirebaseFunctionsException {
        if (DB.read(path) != null) update(path, fields(field, FieldValue.increment(by)));
    }

    /** Adds by to a counter of statuses/{user} (unread likes, comments, mentions), making the document if needed. */
    private static void unread(String user, String field, long by) {
        if (user == null || user.isEmpty()) return;
        DB.write("statuses/" + user, fields(field, FieldValue.increment(by)), true);
    }

    /** A new post, with its id also under "post_id", where the app reads it. */
    private static Map<String, Object> posted(String id) {
        Map<String, Object> out = withId(id, DB.read("posts/" + id));
        out.put("post_id", id);
        return out;
    }

    private static Map<String, Object> withId(String id, Map<String, Object> doc) {
        Map<String, Object> out = new LinkedHashMap<>(doc);
        out.put("id", id);
        return out;
    }

    // ---- rooms ----

    private static Map<String, Object> createRoom(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = newId();
        // Every time this file writes comes from this device's clock, where a deployed function
        // would take it from its server.
        Timestamp now = Timestamp.now();
        List<Object> players = new ArrayList<>();
        players.add(uid);
        Map<String, Object> room = fields("id", id, "user_id", uid, "title", optText(d, "title"),
                "puzzle", number(d, "puzzle"), "interval", number(d, "interval"), "duration", number(d, "duration"),
                "created", now, "round", 0L, "password", optText(d, "password"), "current_round_time", now,
                "scramble", optText(d, "scramble"), "players", players, "current", 0L);
        DB.write("rooms/" + id, room, false);
        return withId(id, DB.read("rooms/" + id));
    }

    private static Map<String, Object> joinRoom(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = text(d, "room_id");
        Map<String, Object> room = existing("rooms/" + id, "Room");
        String password = room.get("password") == null ? "" : String.valueOf(room.get("password"));
        if (!password.isEmpty() && !password.equals(optText(d, "password"))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Wrong room password");
        }
        update("rooms/" + id, fields("players", FieldValue.arrayUnion(uid)));
        return withId(id, DB.read("rooms/" + id));
    }

    private static Map<String, Object> leaveRoom(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = text(d, "room_id");
        existing("rooms/" + id, "Room");
        update("rooms/" + id, fields("players", FieldValue.arrayRemove(uid)));
        Map<String, Object> room = DB.read("rooms/" + id);
        if (list(room.get("players")).isEmpty()) deleteRoomDocs(id);
        return fields("room_id", id);
    }

    private static void deleteRoomDocs(String id) {
        for (String messageId : DB.list("rooms/" + id + "/messages").keySet()) {
            DB.delete("rooms/" + id + "/messages/" + messageId);
        }
        DB.delete("rooms/" + id);
    }

    private static Map<String, Object> ownRoom(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        Map<String, Object> room = existing("rooms/" + text(d, "room_id"), "Room");
        if (!uid.equals(room.get("user_id"))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the room's owner can do this");
        }
        return room;
    }

    private static Map<String, Object> deleteRoom(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        ownRoom(d, uid);
        deleteRoomDocs(text(d, "room_id"));
        return fields("room_id", text(d, "room_id"));
    }

    private static Map<String, Object> kickOut(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        ownRoom(d, uid);
        String id = text(d, "room_id");
        update("rooms/" + id, fields("players", FieldValue.arrayRemove(text(d, "user_id"))));
        return withId(id, DB.read("rooms/" + id));
    }

    // ---- following: users_following/{uid}_{content id}, type 0 user, 1 topic, 2 production ----

    private static Map<String, Object> follow(Map<String, Object> d, String uid, String key, int type, boolean following)
            throws FirebaseFunctionsException {
        signedIn(uid);
        String contentId = text(d, key);
        if (type == 0 && following && uid.equals(contentId)) {
            throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Users can't follow themselves");
        }
        String path = "users_following/" + uid + "_" + contentId;
        Map<String, Object> old = DB.read(path);
        boolean was = old != null && Boolean.TRUE.equals(old.get("is_following"));
        Timestamp now = Timestamp.now();
        Map<String, Object> doc = fields("id", uid + "_" + contentId, "user_id", uid, "content_id", contentId,
                "type", (long) type, "is_following", following, "updated", now);
        if (old == null) doc.put("created", now);
        DB.write(path, doc, true);
        if (type == 0 && was != following) {
            long by = following ? 1 : -1;
            count("profiles/" + contentId, "follower_count", by);
            count("profiles/" + uid, "following_count", by);
        }
        return fields("content_id", contentId, "is_following", following);
    }

    // ---- likes: user_likes/{uid}_{content id}, type 1 post, 2 comment; status 1 liked, 0 not ----

    private static Map<String, Object> like(Map<String, Object> d, String uid, String idKey, String ownerKey,
                                            String collection, int type, boolean liked) throws FirebaseFunctionsException {
        signedIn(uid);
        String contentId = text(d, idKey);
        String path = "user_likes/" + uid + "_" + contentId;
        Map<String, Object> old = DB.read(path);
        boolean was = old != null && Long.valueOf(1L).equals(old.get("status"));
        long version = old != null && old.get("version") instanceof Number ? ((Number) old.get("version")).longValue() + 1 : 1L;
        DB.write(path, fields("id", uid + "_" + contentId, "from_user_id", uid, "to_user_id", optText(d, ownerKey),
                "content_id", contentId, "type", (long) type, "status", liked ? 1L : 0L, "version", version,
                "updated", Timestamp.now(), "deleted", !liked), true);
        if (was != liked) count(collection + "/" + contentId, "like_count", liked ? 1 : -1);
        String owner = optText(d, ownerKey);
        if (liked && !was && !owner.equals(uid)) unread(owner, "like_unread", 1);
        return fields("content_id", contentId, "status", liked ? 1L : 0L);
    }

    // ---- posts and comments ----

    private static Map<String, Object> deletePost(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = text(d, "post_id");
        Map<String, Object> post = existing("posts/" + id, "Post");
        if (!uid.equals(post.get("user_id"))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the author can delete a post");
        }
        for (Map.Entry<String, Map<String, Object>> c : DB.list("comments").entrySet()) {
            if (id.equals(c.getValue().get("post_id"))) DB.delete("comments/" + c.getKey());
        }
        DB.delete("posts/" + id);
        return fields("post_id", id);
    }

    private static Map<String, Object> deleteComment(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String postId = optText(d, "post_id");
        String id = text(d, "comment_id");
        Map<String, Object> comment = existing("comments/" + id, "Comment");
        Map<String, Object> post = postId.isEmpty() ? null : DB.read("posts/" + postId);
        if (!uid.equals(comment.get("user_id")) && (post == null || !uid.equals(post.get("user_id")))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the author can delete a comment");
        }
        DB.delete("comments/" + id);
        String root = comment.get("root_comment_id") == null ? "" : String.valueOf(comment.get("root_comment_id"));
        if (!root.isEmpty()) count("comments/" + root, "reply_count", -1);
        if (!postId.isEmpty()) count("posts/" + postId, "comment_count", -1);
        return fields("comment_id", id);
    }

    /** The text and attachments of a post or comment, kept under its "data" field. */
    private static Map<String, Object> content(Map<String, Object> d, String... keys) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : keys) {
            if (d.containsKey(key)) data.put(key, d.get(key));
        }
        return data;
    }

    /**
     * The ids of the topics a post or comment is under, where the topic pages look for it: the app sends the titles
     * and topic_map from title to id, and a post's content_ids (its topics' ids, and a product's and its topic's).
     */
    private static List<Object> topicsOf(Map<String, Object> d) {
        Map<?, ?> ids = d.get("topic_map") instanceof Map ? (Map<?, ?>) d.get("topic_map") : new HashMap<Object, Object>();
        List<Object> out = new ArrayList<>();
        for (Object title : list(d.get("topics"))) if (ids.containsKey(title) && !out.contains(ids.get(title))) out.add(ids.get(title));
        for (Object id : list(d.get("content_ids"))) if (!out.contains(id)) out.add(id);
        return out;
    }

    /**
     * The text with each #topic of topic_map and @user of user_map made a link, the anchors the app's LinkifiedText
     * reads (the app sends the text as typed); anchors already in the text (algorithms) stay as they are.
     */
    private static String linked(Map<String, Object> d) {
        String text = optText(d, "content");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (text.startsWith("<a ", i) && text.indexOf("</a>", i) > 0) {
                int end = text.indexOf("</a>", i) + 4;
                out.append(text, i, end);
                i = end - 1;
                continue;
            }
            Object names = c == '#' ? d.get("topic_map") : c == '@' ? d.get("user_map") : null;
            String name = "";
            if (names instanceof Map) {
                for (Object key : ((Map<?, ?>) names).keySet()) {
                    if (text.startsWith(String.valueOf(key), i + 1) && String.valueOf(key).length() > name.length()) name = String.valueOf(key);
                }
            }
            if (name.isEmpty()) {
                out.append(c);
                continue;
            }
            out.append("<a class=\"").append(c == '#' ? "moments-link-tag\" href=\"/t/" : "user-link-tag\" href=\"/u/")
                    .append(((Map<?, ?>) names).get(name)).append("\">").append(c).append(name).append("</a>");
            i += name.length();
        }
        return out.toString();
    }

    /** The ids of the users a text mentions: the app sends their names, and user_map from name to id. */
    private static List<Object> atUsers(Map<String, Object> d) {
        Map<?, ?> ids = d.get("user_map") instanceof Map ? (Map<?, ?>) d.get("user_map") : new HashMap<Object, Object>();
        List<Object> out = new ArrayList<>();
        for (Object name : list(d.get("at_users"))) out.add(ids.containsKey(name) ? ids.get(name) : name);
        return out;
    }

    private static Map<String, Object> comment(Map<String, Object> d, String uid, boolean reply) throws FirebaseFunctionsException {
        signedIn(uid);
        d.put("content", linked(d));
        String postId = text(d, "post_id");
        existing("posts/" + postId, "Post");
        String id = newId();
        Timestamp now = Timestamp.now();
        String root = reply ? text(d, "root_comment_id") : "";
        List<Object> replyUsers = new ArrayList<>();
        if (reply && !optText(d, "reply_user_id").isEmpty()) replyUsers.add(optText(d, "reply_user_id"));
        Map<String, Object> doc = fields("id", id, "user_id", uid, "post_id", postId, "reply_count", 0L, "like_count", 0L,
                "score", 0L, "data", content(d, "username", "content", "images", "user_map", "topic_map"),
                "created", now, "updated", now, "recent_replies", new ArrayList<Object>(),
                "reply_comment_id", reply ? optText(d, "reply_comment_id") : "",
                "reply_root_comment_id", reply ? optText(d, "reply_root_comment_id") : "",
                "reply_users", replyUsers, "root_comment_id", root,
                "at_users", atUsers(d), "topics", topicsOf(d));
        DB.write("comments/" + id, doc, false);
        if (reply) {
            count("comments/" + root, "reply_count", 1);
            Map<String, Object> rootDoc = DB.read("comments/" + root);
            if (rootDoc != null) {
                // The root keeps its first three replies, as the summaries the app shows under it.
                List<Object> recent = list(rootDoc.get("recent_replies"));
                if (recent.size() < 3) recent.add(fields("id", id, "user_id", uid, "reply_users", replyUsers, "root_comment_id", root,
                        "reply_root_comment_id", doc.get("reply_root_comment_id"), "reply_comment_id", doc.get("reply_comment_id"),
                        "data", doc.get("data")));
                update("comments/" + root, fields("recent_replies", recent, "updated", now));
            }
        }
        count("posts/" + postId, "comment_count", 1);
        Object postOwner = DB.read("posts/" + postId).get("user_id");
        String notified = reply ? optText(d, "reply_user_id") : (postOwner == null ? "" : String.valueOf(postOwner));
        if (!notified.equals(uid)) unread(notified, "comment_unread", 1);
        for (Object mentioned : atUsers(d)) {
            if (!uid.equals(mentioned)) unread(String.valueOf(mentioned), "mention_unread", 1);
        }
        return fields("comment_id", id, "content", optText(d, "content"), "at_users", list(d.get("at_users")), "topics", topicsOf(d));
    }

    private static Map<String, Object> postNormalPost(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        d.put("content", linked(d));
        String id = newId();
        Timestamp now = Timestamp.now();
        Map<String, Object> doc = fields("id", id, "user_id", uid, "is_secret", false, "type", number(d, "type"),
                "data", content(d, "username", "content", "images", "topic_map", "user_map", "algorithms", "tags",
                        "notes", "content_ids", "production_id"),
                "topics", topicsOf(d), "like_count", 0L, "comment_count", 0L, "at_users", atUsers(d),
                "tags", list(d.get("post_tags")), "score", 0L, "sort", 0L, "top", 0L, "is_review", false,
                "created", now, "updated", now);
        DB.write("posts/" + id, doc, false);
        return posted(id);
    }

    /** A review of a production: a post of type 1 (is_review), and the user's rating in reviews/{uid}_{production}. */
    private static Map<String, Object> postReview(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String productionId = text(d, "production_id");
        String id = newId();
        Timestamp now = Timestamp.now();
        Map<String, Object> doc = fields("id", id, "user_id", uid, "is_secret", false, "type", 1L,
                "data", content(d, "username", "rating", "pros", "cons", "verdict", "topic_map", "user_map", "topic_id",
                        "production_id", "content_ids"),
                "topics", topicsOf(d), "like_count", 0L, "comment_count", 0L, "at_users", list(d.get("at_users")),
                "tags", list(d.get("post_tags")), "score", 0L, "sort", 0L, "top", 0L, "is_review", true,
                "created", now, "updated", now);
        DB.write("posts/" + id, doc, false);
        rate(uid, productionId, d.get("rating"), id);
        return posted(id);
    }

    private static void rate(String uid, String productionId, Object rating, String postId) {
        String path = "reviews/" + uid + "_" + productionId;
        Map<String, Object> review = fields("id", uid + "_" + productionId, "production_id", productionId, "user_id", uid,
                "rating", rating == null ? 0L : rating);
        if (postId != null) review.put("post_id", postId);
        if (DB.read(path) == null) {
            review.put("created", Timestamp.now());
            if (postId == null) review.put("post_id", "");
        }
        DB.write(path, review, true);
    }

    private static Map<String, Object> postOnlyReview(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String productionId = text(d, "production_id");
        rate(uid, productionId, d.get("rating"), null);
        return withId(uid + "_" + productionId, DB.read("reviews/" + uid + "_" + productionId));
    }

    /** A post about one case of an algorithm session (type 2), naming the session, group and case in its data. */
    private static Map<String, Object> postAlgorithmComment(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        d.put("content", linked(d));
        String id = newId();
        Timestamp now = Timestamp.now();
        Map<String, Object> doc = fields("id", id, "user_id", uid, "is_secret", false, "type", 2L,
                "data", content(d, "session_id", "group_id", "case_id", "username", "content", "images", "topic_map",
                        "user_map", "algorithms", "tags", "notes", "content_ids"),
                "topics", topicsOf(d), "like_count", 0L, "comment_count", 0L, "at_users", list(d.get("at_users")),
                "tags", list(d.get("post_tags")), "score", 0L, "sort", 0L, "top", 0L, "is_review", false,
                "created", now, "updated", now);
        DB.write("posts/" + id, doc, false);
        return posted(id);
    }

    // ---- weekly competitions: competitions/{id}, its items competition_items/ci_{item} (scrambles),
    // the results competition_items/ci_{item}/times/{uid}, and user_data/{uid}/user_competitions/{id} ----

    private static Map<String, Object> openCompetition(Map<String, Object> d) throws FirebaseFunctionsException {
        Map<String, Object> competition = existing("competitions/" + text(d, "competition_id"), "Competition");
        Object status = competition.get("status");
        if (status instanceof Number && ((Number) status).longValue() != 0L) {
            throw error(FirebaseFunctionsException.Code.FAILED_PRECONDITION, "The competition is closed");
        }
        return competition;
    }

    private static String userCompetition(String uid, Map<String, Object> d) throws FirebaseFunctionsException {
        return "user_data/" + uid + "/user_competitions/" + text(d, "competition_id");
    }

    private static Map<String, Object> joinCompetition(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        openCompetition(d);
        String item = text(d, "item");
        Map<String, Object> itemDoc = existing("competitions/" + text(d, "competition_id") + "/competition_items/ci_" + item,
                "Competition item");
        Map<String, Object> mine = DB.read(userCompetition(uid, d));
        long done = mine == null ? 0 : list(mine.get(item)).size();
        return fields("count", done, "scrambles", list(itemDoc.get("scrambles")));
    }

    /**
     * Entrants' results are packed into an item's times documents, this many to a document: the app reads at most 10
     * of them and ranks every result they hold.
     */
    private static final int TIMES_PER_DOCUMENT = 1000;

    /** Whether this entry of a times document is the user's result. */
    private static boolean resultOf(Object time, String uid) {
        return time instanceof Map && uid.equals(((Map<?, ?>) time).get("user_id"));
    }

    /** The id of the item's times document that holds this user's result, or null. */
    private static String timesDocumentOf(String timesPath, String uid) {
        for (Map.Entry<String, Map<String, Object>> document : DB.list(timesPath).entrySet()) {
            if (list(document.getValue().get("times")).stream().anyMatch(time -> resultOf(time, uid))) return document.getKey();
        }
        return null;
    }

    /** The id of the first times document with room for one more result, or of a new one after them. */
    private static String roomyTimesDocument(String timesPath) {
        Map<String, Map<String, Object>> documents = DB.list(timesPath);
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            if (list(document.getValue().get("times")).size() < TIMES_PER_DOCUMENT) return document.getKey();
        }
        return "t" + documents.size();
    }

    /** The results in the times document at path, less this user's; none when it does not exist yet. */
    private static List<Object> timesWithout(String path, String uid) {
        Map<String, Object> document = DB.read(path);
        List<Object> times = list(document == null ? null : document.get("times"));
        times.removeIf(time -> resultOf(time, uid));
        return times;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> confirmCompetition(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        Map<String, Object> competition = openCompetition(d);
        String id = text(d, "competition_id");
        String item = text(d, "item");
        if (!(d.get("data") instanceof Map)) {
            throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Missing argument: data");
        }
        Map<String, Object> result = new LinkedHashMap<>((Map<String, Object>) d.get("data"));
        result.put("user_id", uid);
        String timesPath = "competitions/" + id + "/competition_items/ci_" + item + "/times";
        String held = timesDocumentOf(timesPath, uid);
        boolean first = held == null;
        String document = timesPath + "/" + (first ? roomyTimesDocument(timesPath) : held);
        List<Object> times = timesWithout(document, uid);
        times.add(result);
        DB.write(document, fields("times", times, "updated", Timestamp.now()), false);
        DB.write(userCompetition(uid, d), fields("id", id, "competition_id", id, "title", competition.get("title"),
                "number", competition.get("number") == null ? 0L : competition.get("number"), "has_times", true,
                item, list(result.get("times")), "updated", Timestamp.now()), true);
        if (first) count("competitions/" + id, item, 1);
        return fields("competition_id", id, "item", item, "count", number(d, "count"));
    }

    private static Map<String, Object> removeCompetitionItem(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = text(d, "competition_id");
        String item = text(d, "item");
        String timesPath = "competitions/" + id + "/competition_items/ci_" + item + "/times";
        String held = timesDocumentOf(timesPath, uid);
        if (held != null) {
            String document = timesPath + "/" + held;
            DB.write(document, fields("times", timesWithout(document, uid), "updated", Timestamp.now()), false);
            count("competitions/" + id, item, -1);
        }
        if (DB.read(userCompetition(uid, d)) != null) {
            update(userCompetition(uid, d), fields(item, FieldValue.delete(), item + "_share", FieldValue.delete()));
        }
        return fields("competition_id", id, "item", item);
    }

    private static Map<String, Object> shareCompetition(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String item = text(d, "item");
        existing(userCompetition(uid, d), "Competition entry");
        update(userCompetition(uid, d), fields(item + "_share", list(d.get("list"))));
        return fields("competition_id", text(d, "competition_id"), "item", item);
    }

    // ---- account ----

    private static Map<String, Object> completeInfo(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String username = text(d, "username");
        checkUsernameFree(username, uid);
        Timestamp now = Timestamp.now();
        Map<String, Object> user = fields("id", uid, "username", username, "username_lower", username.toLowerCase(),
                "avatar", optText(d, "avatar"));
        if (DB.read("users/" + uid) == null) {
            user.putAll(fields("verify_type", new ArrayList<Long>(), "gender", 0L, "is_vip", false, "vip_expire_time", 0L, "wca_id", "",
                    "signature", ""));
        }
        DB.write("users/" + uid, user, true);
        Map<String, Object> profile = fields("id", uid, "platform", number(d, "platform"));
        if (DB.read("profiles/" + uid) == null) {
            profile.putAll(fields("cover", "", "birthday", 0L, "created", now, "follower_count", 0L, "following_count", 0L));
        }
        DB.write("profiles/" + uid, profile, true);
        // The user's sync record, which the app's syncs read before anything else: no uploaded pages yet.
        if (DB.read("sync/" + uid) == null) {
            DB.write("sync/" + uid, fields("solves", new ArrayList<Long>(), "sessions", new ArrayList<Long>(), "likes", new ArrayList<Long>(),
                    "followings", new ArrayList<Long>(), "color_templates", new ArrayList<Long>(), "solve_tags", new ArrayList<Long>(),
                    "cases", new LinkedHashMap<String, Long>()), false);
        }
        return withId(uid, DB.read("users/" + uid));
    }

    private static void checkUsernameFree(String username, String uid) throws FirebaseFunctionsException {
        for (Map.Entry<String, Map<String, Object>> u : DB.list("users").entrySet()) {
            if (!u.getKey().equals(uid) && username.toLowerCase().equals(u.getValue().get("username_lower"))) {
                throw error(FirebaseFunctionsException.Code.ALREADY_EXISTS, "The username is already taken");
            }
        }
    }

    private static Map<String, Object> modifyInfo(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        Map<String, Object> user = new LinkedHashMap<>();
        if (d.get("username") instanceof String && !((String) d.get("username")).isEmpty()) {
            String username = (String) d.get("username");
            checkUsernameFree(username, uid);
            user.put("username", username);
            user.put("username_lower", username.toLowerCase());
            // Milliseconds of this device's clock, not of a server.
            DB.write("statuses/" + uid, fields("last_modify_name_time", System.currentTimeMillis()), true);
        }
        if (d.containsKey("gender")) user.put("gender", d.get("gender"));
        if (d.containsKey("signature")) user.put("signature", d.get("signature"));
        user.put("id", uid);
        DB.write("users/" + uid, user, true);
        if (d.containsKey("birthday")) DB.write("profiles/" + uid, fields("id", uid, "birthday", d.get("birthday")), true);
        return withId(uid, DB.read("users/" + uid));
    }

    private static Map<String, Object> removeAlgorithmSession(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        String id = text(d, "session_id");
        Map<String, Object> session = existing("alg_sessions2/" + id, "Session");
        if (!uid.equals(session.get("user_id"))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the owner can remove a session");
        }
        DB.delete("alg_sessions2/" + id);
        return fields("session_id", id);
    }

    /** Records the platform solves were imported from; each platform is imported once. */
    private static Map<String, Object> importSolve(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        long platform = number(d, "platform");
        Map<String, Object> status = DB.read("statuses/" + uid);
        if (status != null) {
            for (Object done : list(status.get("imported"))) {
                if (done instanceof Number && ((Number) done).longValue() == platform) {
                    throw error(FirebaseFunctionsException.Code.ALREADY_EXISTS, "Solves from this platform were already imported");
                }
            }
        }
        DB.write("statuses/" + uid, fields("imported", FieldValue.arrayUnion(platform)), true);
        return fields("platform", platform);
    }

    /** WCA ids are checked with the WCA's own service, which can't be reached from here: never verified. */
    private static Object wcaVerify(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        throw error(FirebaseFunctionsException.Code.UNAVAILABLE, "The WCA verification service is not reachable");
    }

    /** Purchases are never verified here: billing answers unpaid, so nothing is granted. */
    private static Object purchase(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        throw error(FirebaseFunctionsException.Code.FAILED_PRECONDITION, "The purchase could not be verified");
    }

    // ---- sync ----

    /**
     * Whether the caller uploads its count pending rows (data format version) as a page now: yes for a
     * signed-in user with something to upload in a format version the app writes (0 or more).
     */
    private static Boolean checkUpload(Map<String, Object> d, String uid) throws FirebaseFunctionsException {
        signedIn(uid);
        return number(d, "count") > 0 && number(d, "version") >= 0;
    }

    static {
        register("createRoom", CallableHandlers::createRoom);
        register("checkUpload", CallableHandlers::checkUpload);
        register("checkSessionUpload", CallableHandlers::checkUpload);
        register("checkBriveRiaUpload", CallableHandlers::checkUpload);
        register("checkColorUpload", CallableHandlers::checkUpload);
        register("joinRoom", CallableHandlers::joinRoom);
        register("leaveRoom", CallableHandlers::leaveRoom);
        register("deleteRoom", CallableHandlers::deleteRoom);
        register("kickOut", CallableHandlers::kickOut);
        register("followUser", (d, uid) -> follow(d, uid, "user_id", 0, true));
        register("unfollowUser", (d, uid) -> follow(d, uid, "user_id", 0, false));
        register("followTopic", (d, uid) -> follow(d, uid, "topic_id", 1, true));
        register("unfollowTopic", (d, uid) -> follow(d, uid, "topic_id", 1, false));
        register("followProduction", (d, uid) -> follow(d, uid, "production_id", 2, true));
        register("unfollowProduction", (d, uid) -> follow(d, uid, "production_id", 2, false));
        register("likePost", (d, uid) -> like(d, uid, "post_id", "post_user_id", "posts", 1, true));
        register("dislikePost", (d, uid) -> like(d, uid, "post_id", "post_user_id", "posts", 1, false));
        register("likeComment", (d, uid) -> like(d, uid, "comment_id", "comment_user_id", "comments", 2, true));
        register("dislikeComment", (d, uid) -> like(d, uid, "comment_id", "comment_user_id", "comments", 2, false));
        register("deletePost", CallableHandlers::deletePost);
        register("deleteComment", CallableHandlers::deleteComment);
        register("commentPost", (d, uid) -> comment(d, uid, false));
        register("replyComment", (d, uid) -> comment(d, uid, true));
        register("postNormalPost", CallableHandlers::postNormalPost);
        register("postReview", CallableHandlers::postReview);
        register("postOnlyReview", CallableHandlers::postOnlyReview);
        register("postAlgorithmComment", CallableHandlers::postAlgorithmComment);
        register("joinCompetition", CallableHandlers::joinCompetition);
        register("confirmCompetition", CallableHandlers::confirmCompetition);
        register("removeCompetitionItem", CallableHandlers::removeCompetitionItem);
        register("shareCompetition", CallableHandlers::shareCompetition);
        register("completeInfo", CallableHandlers::completeInfo);
        register("modifyInfo", CallableHandlers::modifyInfo);
        register("removeAlgorithmSession2", CallableHandlers::removeAlgorithmSession);
        register("importSolve", CallableHandlers::importSolve);
        register("wcaVerify", CallableHandlers::wcaVerify);
        register("purchaseByGoogle", CallableHandlers::purchase);
        register("purchaseInAppByGoogle", CallableHandlers::purchase);
        register("purchaseCoinsByGoogle", CallableHandlers::purchase);
    }
}
