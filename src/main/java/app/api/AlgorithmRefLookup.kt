/*
 * Resolves to the document in the "algorithms" collection whose id is the algorithmId given at
 * construction.
 */
package app.api

import app.base.collectionRef
import com.google.firebase.firestore.DocumentReference

class AlgorithmRefLookup(
        private val algorithmId: String
) : (String) -> DocumentReference {
    override fun invoke(t: String): DocumentReference {
        return collectionRef("algorithms").document(algorithmId)
    }
}
