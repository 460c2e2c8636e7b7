/*
 * Points at the algorithm_tags document whose id is tagId; the string given to invoke is not used.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class AlgorithmTagRefFactory(val tagId: String) : (String) -> DocumentReference {
    override fun invoke(p1: String): DocumentReference {
        return documentRef("algorithm_tags").document(tagId)
    }
}
