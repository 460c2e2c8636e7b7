// Part of the stand-in for Cloud Functions for Firebase (firebase-functions, not served here). Not
// a Firebase class: the server side of the callables the app invokes, each doing its work on the
// in-memory Firestore (FirestoreServer) for the user signed in to the in-process FirebaseAuth.
package com.google.firebase.functions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirestoreServer;

import java.util.HashMap;
import java.util.Map;

public final class CallableHandlers {
    /** One callable: its data in, its result out. */
    public interface Handler {
        Object handle(Map<String, Object> data, String uid) throws FirebaseFunctionsException;
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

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
            throw new FirebaseFunctionsException("NOT_FOUND: no callable named " + name, FirebaseFunctionsException.Code.NOT_FOUND, null);
        }
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> args = data instanceof Map ? new HashMap<>((Map<String, Object>) data) : new HashMap<String, Object>();
        synchronized (FirestoreServer.get()) {
            return handler.handle(args, uid);
        }
    }
}
