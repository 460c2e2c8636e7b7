/*
 * Pages likes from user_likes, ten at a time after the data cursor, cached under the given id. The
 * query is built from the signed-in Firebase uid, not from the id argument.
 */
package app.account

import android.text.TextUtils
import com.google.firebase.auth.FirebaseAuth
import app.remote.model.UserLike
import app.api.KeyedCache
import app.data.DataList
import app.flow.documentRef
import app.flow.queryToObservable
import app.flow.startAfterQuery
import app.api.UserLikeQuery
import app.api.ToUserStatusQueryMapper
import app.request.BaseRequest
import io.reactivex.Observable

class ReceivedLikes(
    id: String
): BaseRequest<UserLike>(
    KeyedCache("user_received_likes", id, UserLike::class.java)
) {
    override fun action(): Observable<DataList<UserLike>> {
        val data = data
        val likesRef = documentRef("user_likes")
        val uid = FirebaseAuth.getInstance().uid

        return if (uid != null && !TextUtils.isEmpty(uid)) {
            val query = startAfterQuery(likesRef, data, UserLikeQuery(uid)).limit(10L)
            queryToObservable(query)
                .toObservable()
                .map(ToUserStatusQueryMapper)
        } else {
            // Without a signed-in uid the request completes with no items instead of failing.
            Observable.empty()
        }
    }
}
