/*
 * Consumer that syncs the shared roomController with a joined room, then posts a join message. The
 * room, its current time and the constructor's session go into roomController before any solve
 * state is touched. The current user's entry for the round becomes Started, while other players'
 * entries are only read. A message document keyed by a new generated id is then written under the
 * room's messages collection, and subscribing to the returned observable triggers the write.
 */
package app.event

import app.storage.IdGenerator
import app.flow.getDocument
import app.flow.setDocumentData
import app.flow.toDataMap
import app.migration.SessionManager
import message.model.MessageModel
import app.model.room.RoomModel
import com.milerix.app.box.Session
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class RoomJoinHandler<T>(private val session: Session): Consumer<RoomModel> {
    override fun accept(room: RoomModel) {
        roomController.updateRoom(room)
        roomController.lastTime = room.current
        roomController.session = session
        // Mark the current round as started for the current user
        val userSolves = roomController.getUserSolves(SessionManager.userId!!)
        userSolves[room.round] = SolveState.Started(room.round)
        val preUserIds = room.players.orEmpty().filter { it != SessionManager.userId }
        preUserIds.forEach {
            val userReply = roomController.getUserSolves(it)
            userReply[room.round]
        }
        // Publish a "joined" message to the room
        val id = room.id
        val uid = SessionManager.currentUser?.description ?: ""
        val authToken = FirebaseAuth.getInstance().uid
        // With no Firebase user signed in, nothing is written and an empty observable is
        // subscribed instead.
        val messageId = if (authToken != null) {
            val pId = IdGenerator.newId()
            MessageModel(
                pId,
                id,
                "$uid joined",
                authToken,
                12,
                Timestamp.now(),
                emptyList(),
                emptyMap()
            ).let {
                // The same generated pId is both the first MessageModel argument and the document
                // key.
                getDocument("rooms").document(id).collection("messages").document(pId)
                    .setDocumentData(it.toDataMap())
            }
        } else Observable.empty()
        messageId.subscribe()
    }
}
