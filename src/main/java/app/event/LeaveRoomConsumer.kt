/*
 * Consumer that ignores the value it receives. When a Firebase user is signed in, it writes a
 * "<name> left" message into the room's messages collection, using one generated id as both the
 * message id and the document id. It then posts RefreshEvent2 and clears the current room through
 * RoomController. Those two steps run once subscribe() returns, with no callback tied to the
 * write.
 */
package app.event

import app.flow.documentRef
import app.flow.postEvent
import app.flow.setDocumentData
import app.flow.toDataMap
import app.migration.SessionManager
import app.model.room.RoomModel
import app.storage.IdGenerator
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import message.model.MessageModel

class LeaveRoomConsumer<T>(private val room: RoomModel) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val id = room.id
        val currentUser = SessionManager.currentUser
        // With no session user, the message text is just " left".
        val username = currentUser?.description ?: ""
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        (if (userId != null) {
            val concatMessage = IdGenerator.newId().let { messageId ->
                MessageModel(messageId, id, username + " left", userId, 13, Timestamp.now(), emptyList(), emptyMap()).let {
                    documentRef("rooms").document(id).collection("messages").document(messageId).setDocumentData(it.toDataMap())
                }
            }
            concatMessage
        } else {
            Observable.empty()
        }).subscribe()
        postEvent(RefreshEvent2)
        RoomController.updateRoom(null)
    }
}
