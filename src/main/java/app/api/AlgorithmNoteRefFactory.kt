/*
 * Builds a Firestore reference to the algorithm_notes document named by algorithmId; the string
 * given to invoke is not used.
 */
package app.api

import app.flow.documentRef
import com.google.firebase.firestore.DocumentReference

class AlgorithmNoteRefFactory(val algorithmId: String) : (String) -> DocumentReference {
    override fun invoke(p1: String): DocumentReference {
        return documentRef("algorithm_notes").document(algorithmId)
    }
}
