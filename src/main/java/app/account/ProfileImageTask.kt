/*
 * Uploads a new profile image and records it in the local cache. action2 compresses the file at
 * image, uploads it as JPEG and passes the emitted string to ProfilePathConsumer. itemsOf stores
 * that string as the avatar of the signed-in user's cached profile and returns a CoverChanged
 * event.
 */
package app.account

import app.api.KeyedCache
import app.api.RandomImagePathC
import app.event.CoverChanged
import app.flow.just
import app.following.model.ProfileModel
import app.migration.SessionManager
import app.request.CacheBackedRequest
import app.storage.CacheStore
import io.reactivex.Observable

class ProfileImageTask(val image: String, val origin: String) : CacheBackedRequest<String>() {

    override fun action2(): Observable<String> {
        return image.just()
            .flatMap(ImagePathMapper)
            .flatMap {
                RandomImagePathC().uploadFile(it, "image/jpeg")
                    .doOnNext(ProfilePathConsumer(this))
            }
    }

    override fun itemsOf(item: String): List<Any> {
        val sessionManager = SessionManager.instance
        val userId = sessionManager.userId!!
        val user: ProfileModel? = KeyedCache(
            "profiles",
            userId,
            ProfileModel::class.java
        ).read()
        // When no profile is cached for the user, nothing is written, but the CoverChanged event
        // is still returned.
        if (user != null) {
            user.setAvatar(item)
            CacheStore.writeModel("profiles", userId, user)
        }

        return listOf(CoverChanged(item))
    }
}
