// Stand-in for RxFirebase2's RxFirestore (durdinapps.rxfirebase2, published only outside the
// registries reached here): Firestore reads as RxJava Maybes, empty when nothing was found.
package durdinapps.rxfirebase2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public class RxFirestore {
    private RxFirestore() {
    }

    public static Maybe<DocumentSnapshot> getDocument(final DocumentReference ref) {
        return Maybe.create(new MaybeOnSubscribe<DocumentSnapshot>() {
            @Override
            public void subscribe(final MaybeEmitter<DocumentSnapshot> emitter) {
                ref.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot snapshot) {
                        if (snapshot.exists()) emitter.onSuccess(snapshot);
                        else emitter.onComplete();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (!emitter.isDisposed()) emitter.onError(e);
                    }
                });
            }
        });
    }

    public static Maybe<QuerySnapshot> getCollection(CollectionReference ref) {
        return getCollection((Query) ref);
    }

    public static Maybe<QuerySnapshot> getCollection(final Query query) {
        return Maybe.create(new MaybeOnSubscribe<QuerySnapshot>() {
            @Override
            public void subscribe(final MaybeEmitter<QuerySnapshot> emitter) {
                query.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot snapshot) {
                        if (snapshot.isEmpty()) emitter.onComplete();
                        else emitter.onSuccess(snapshot);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (!emitter.isDisposed()) emitter.onError(e);
                    }
                });
            }
        });
    }
}
