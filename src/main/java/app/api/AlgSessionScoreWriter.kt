/*
 * Counts one use of an algorithm session: when enabled, each accepted session adds one to the
 * download_count and score fields of the algorithmId document, and the session value itself is
 * never read.
 */
package app.api

import app.algorithm.AlgorithmJsonSession
import app.flow.documentRef
import com.google.firebase.firestore.FieldValue
import io.reactivex.functions.Consumer

class AlgSessionScoreWriter<T>(
    private val enabled: Boolean,
    private val algorithmId: String
) : Consumer<AlgorithmJsonSession> {
    override fun accept(session: AlgorithmJsonSession) {
        if (enabled) {
            val doc = documentRef("alg_sessions2").document(algorithmId)
            // FieldValue.increment adds on the server, so concurrent accepts each count once;
            // update needs the document to exist already.
            doc.update(
                mapOf(
                    "download_count" to FieldValue.increment(1L),
                    "score" to FieldValue.increment(1L)
                )
            )
        }
    }
}
