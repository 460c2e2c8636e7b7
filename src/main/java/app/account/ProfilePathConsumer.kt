/*
 * For each uploaded image URL, writes a ModifyCoverModel to the signed-in user's profile document.
 * Once that update emits, StorageDeleteConsumer removes the previous image; the subscription is
 * started here and not kept.
 */
package app.account

import app.flow.ref
import app.flow.updateDocument
import app.following.model.ModifyCoverModel
import app.migration.SessionManager
import io.reactivex.functions.Consumer

class ProfilePathConsumer (val task: ProfileImageTask)
    : Consumer<String> {

    override fun accept(url: String) {
        val userId = SessionManager.instance.userId!!
        val ref =
            "profiles".ref
                .document(userId)
        ref.updateDocument(ModifyCoverModel(url))
                .doOnNext(StorageDeleteConsumer(this)).subscribe()
    }

}
