// Stand-in for RxFirebase2's RxFirebaseStorage (durdinapps.rxfirebase2, published only outside the
// registries reached here): a download from Storage as an RxJava Maybe.
package durdinapps.rxfirebase2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public class RxFirebaseStorage {
    private RxFirebaseStorage() {
    }

    public static Maybe<byte[]> getBytes(final StorageReference ref, final long maxDownloadSizeBytes) {
        return Maybe.create(new MaybeOnSubscribe<byte[]>() {
            @Override
            public void subscribe(final MaybeEmitter<byte[]> emitter) {
                ref.getBytes(maxDownloadSizeBytes).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        emitter.onSuccess(bytes);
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
