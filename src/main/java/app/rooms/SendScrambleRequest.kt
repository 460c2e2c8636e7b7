/*
 * Loads a scramble for the given type, then posts it to the room whose document id is id. It does
 * this by running a Firestore transaction with the scramble text and the current uid.
 */
package app.rooms

import app.algorithm.dao.ScrambleRepository
import app.api.SendMessageTransaction
import app.api.rx.TransactionRunner
import app.request.CacheBackedRequest
import app.flow.documentRef
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Observable

class SendScrambleRequest(val id: String, val type: Int) :
        CacheBackedRequest<Unit>() {
    override fun getState() = 2

    override fun action() = ScrambleRepository.loadScramble(type, null)
            .flatMap { model ->
                val userId = FirebaseAuth.getInstance().currentUser?.uid
                // Without a signed-in user each loaded scramble maps to an empty stream, so
                // nothing is sent.
                userId?.let { uid ->
                    val room = documentRef("rooms").document(id)
                    Observable.create(TransactionRunner(FirebaseFirestore.getInstance(),
                            SendMessageTransaction(room, id, model.scramble, uid)))
                } ?: Observable.empty<Unit>()
            }
}
