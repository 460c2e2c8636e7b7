/*
 * In one Firestore transaction, reads a room document, moves the room named by roomId to its next
 * round with a new scramble, and writes a message announcing that round into the room's messages
 * subcollection. The read of ref must come first, since Firestore transactions need all reads
 * before any writes. If the read document has no data or does not exist, nothing is written.
 */
package app.api

import app.flow.documentRef
import app.flow.toDataMap
import app.model.room.NextRoomRoundModel
import app.model.room.RoomModel
import app.storage.IdGenerator
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction
import message.model.MessageModel
import message.model.MessageRoomRoundModel

class SendMessageTransaction(
    private val ref: DocumentReference,
    private val roomId: String,
    private val scramble: String,
    private val userId: String
) : Transaction.Function<Any> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): Any {
        val snapshot = transaction.get(ref)
        val obj = snapshot.data ?: return Unit
        if (!snapshot.exists()) {
            return Unit
        }
        obj["id"] = snapshot.id
        val roomJson = GsonHolder.gson.toJsonTree(obj)
        // The parsed round numbers the announced round: a room at round 3 yields a message for
        // round 4.
        val roomModel: RoomModel = GsonHolder.gson.fromJson(roomJson, RoomModel::class.java)
        val roomRef = documentRef("rooms").document(roomId)
        transaction.update(roomRef, NextRoomRoundModel(scramble = scramble).toDataMap())
        val messageId: String = IdGenerator.newId()
        // The same fresh id is the message's first field and its document id, so the stored model
        // and its path match.
        val firestoreTypedMessage = MessageModel(
            messageId,
            roomId,
            "",
            userId,
            11,
            Timestamp.now(),
            emptyList(),
            MessageRoomRoundModel(roomModel.round + 1, scramble).toDataMap()
        )
        transaction.set(
            documentRef("rooms").document(roomId).collection("messages").document(messageId),
            firestoreTypedMessage.toDataMap()
        )
        return Unit
    }

}
