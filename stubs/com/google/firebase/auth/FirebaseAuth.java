// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth, not served here): a sign-in
// service kept in this process. Accounts are made with an email and a password; sign-in succeeds
// only with a matching pair; Google and Facebook credentials never sign in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    /**
     * Unlike Firebase, which completes the task later after a server call, this stub finishes the
     * task before returning and keeps accounts only in memory for this process.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        FirebaseUser user;
        synchronized (this) {
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
                return source.getTask();
            }
            if (password == null || password.length() < 6) {
                source.setException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
                return source.getTask();
            }
            if (passwords.containsKey(key(email))) {
                source.setException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
                return source.getTask();
            }
            // The UID is 28 random hex characters taken from a UUID, not one assigned by a server.
            user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email.trim());
            passwords.put(key(email), password);
            users.put(key(email), user);
            currentUser = user;
        }
        source.setResult(new AuthResult(user));
        changed();
        return source.getTask();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        FirebaseUser user;
        synchronized (this) {
            String stored = passwords.get(key(email));
            if (stored == null) {
                source.setException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
                return source.getTask();
            }
            if (!stored.equals(password)) {
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
                return source.getTask();
            }
            user = users.get(key(email));
            currentUser = user;
        }
        source.setResult(new AuthResult(user));
        changed();
        return source.getTask();
    }

    /** Google and Facebook sign-in is not available here: the task always fails. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "Sign-in with " + credential.getProvider() + " is not available."));
        return source.getTask();
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (!passwords.containsKey(key(email))) {
                source.setException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
                return source.getTask();
            }
        }
        // No email is sent here, unlike Firebase; the task only succeeds when the address has an
        // account.
        source.setResult(null);
        return source.getTask();
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        changed();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        // Listeners run on the calling thread, inside the call that changed the state, whereas
        // Firebase posts them to the main thread.
        for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
    }
}
