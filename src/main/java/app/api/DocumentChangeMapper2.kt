/*
 * Turns the document changes of a Firestore query snapshot into a list of typed following-user
 * items, used as an RxJava mapping step. Changes whose document still has pending local writes are
 * dropped first. Each remaining document is parsed into a UserFollowingModel through Gson, and the
 * kind of change is kept with it as a number.
 */
package app.api

import app.following.model.UserFollowingModel
import app.remote.model.Model
import app.util.helpers.CommonHelpers
import app.remote.model.TypedItem
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object DocumentChangeMapper2 : Function<QuerySnapshot, List<TypedItem<UserFollowingModel>>> {
  override fun apply(querySnapshot: QuerySnapshot): List<TypedItem<UserFollowingModel>> {
    val snapshot: QuerySnapshot = querySnapshot
    // Keeps only changes the server has confirmed, so local writes that are still pending produce
    // no items.
    val filtered = snapshot.documentChanges.filterNot {
      it.document.metadata.hasPendingWrites()
    }
    val converted = filtered.mapNotNull {
      val documentSnapshot = it.document
      val data = documentSnapshot.data
      // A document with no data, or one that doesn't exist, gives null, and mapNotNull leaves it
      // out of the result.
      val model = if (data != null && documentSnapshot.exists()) {
        GsonHolder.gson.fromJson(
            CommonHelpers.putAndConvertValue(documentSnapshot, data, "id", data),
            UserFollowingModel::class.java
        )
      } else {
        null
      }
      if (model != null) {
        // The change kind becomes 1 for added, 2 for modified and 3 for removed, so a removed
        // follow arrives with type 3.
        TypedItem<UserFollowingModel>(model, when (it.type) {
          DocumentChange.Type.ADDED -> 1
          DocumentChange.Type.MODIFIED -> 2
          DocumentChange.Type.REMOVED -> 3
        },
            documentSnapshot.metadata.hasPendingWrites())
      } else {
        null
      }
    }
    return converted
  }
}
