package app.api

import app.remote.model.ModelWithId
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference

/** Resolves the document of [data] inside the collection that [ref] returns for the given key. */
class DocumentRefFactory2(
  private val ref: (String) -> CollectionReference,
  private val data: ModelWithId
) : (String) -> DocumentReference {
  /**
   * The key picks the collection and data.id picks the document, e.g. "u1" gives
   * ref("u1")/data.id.
   */
  override fun invoke(id: String): DocumentReference {
    return ref(id).document(data.id)
  }
}
