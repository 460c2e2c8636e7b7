/*
 * Writes a message document for the signed-in user under the room's messages and emits the message
 * id. With no signed-in user nothing is written and the observable completes empty.
 */
package app.rooms

import app.api.ConstantValueMapper
import app.flow.collectionRef
import app.flow.setDocumentData
import app.flow.toDataMap
import message.model.MessageModel
import message.model.MessageRoomTimeModel
import app.request.CacheBackedRequest
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable

class SendMessage(
    val id: String,
    val priority: Int,
    val sentAt: Long,
    val level: Int
) : CacheBackedRequest<String>() {

    override fun action(): Observable<String> =
        FirebaseAuth.getInstance().uid?.let { userId ->
            val messageId = "m_${userId}_$priority"
            val fullMessage = MessageModel(
                messageId,
                id,
                "", userId,
                10, Timestamp.now(),
                emptyList(),
                MessageRoomTimeModel(sentAt, level, priority).toDataMap()
            )
            collectionRef("rooms").document(id).collection("messages").document(messageId).setDocumentData(fullMessage.toDataMap())
                .map(ConstantValueMapper(messageId))
        } ?: Observable.empty()
}
