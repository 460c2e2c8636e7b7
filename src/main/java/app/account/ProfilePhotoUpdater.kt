/*
 * Writes the new avatar url to the signed-in user's document, then deletes the old image at path.
 */
package app.account

import app.flow.documentRef
import app.flow.updateDocument
import app.migration.SessionManager
import app.following.model.ModifyAvatarModel
import io.reactivex.functions.Consumer

class ProfilePhotoUpdater(
    val path: String?
): Consumer<String> {
    override fun accept(url: String) {
        // Throws when no user is signed in.
        val uid = SessionManager.userId!!
        documentRef("users").document(uid)
            .updateDocument(ModifyAvatarModel(url))
            .doOnNext(StorageDeleter<Any>(this))
            .subscribe()
    }
}
