// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (firebase-functions, not
// served here): one named callable, run by its handler in CallableHandlers.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class HttpsCallableReference {
    private final String name;
    private final HttpsCallableOptions options;

    HttpsCallableReference(String name, HttpsCallableOptions options) {
        this.name = name;
        this.options = options;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        try {
            // Runs the handler synchronously, so the task is complete on return; the real client
            // completes it after its HTTPS request.
            source.setResult(new HttpsCallableResult(CallableHandlers.call(name, data)));
        } catch (FirebaseFunctionsException e) {
            source.setException(e);
        } catch (RuntimeException e) {
            source.setException(new FirebaseFunctionsException(String.valueOf(e.getMessage()),
                    FirebaseFunctionsException.Code.INTERNAL, null, e));
        }
        return source.getTask();
    }
}
