/*
 * Supplies a chat room's messages as one stream. It merges locally posted LocalMessageAdded events
 * with live Firestore changes to messages created after RoomController.lastTime. The room id and
 * lastTime are read once, when the source is built, so later changes in RoomController do not
 * reach it.
 */
package app.chat.ui

import com.google.firebase.Timestamp
import app.room.ui.RoomMessageFragment
import app.event.LocalMessageAdded
import app.event.RoomController
import app.event.RoomEventHandler
import app.event.IdExtractor
import app.api.ChangesToList
import app.flow.documentRef
import app.flow.queryChanges
import app.flow.toObservable
import app.remote.QueryChangesMapper
import app.remote.model.TypedItem
import io.reactivex.Observable
import message.model.MessageModel
import java.util.Date

class RoomMessagesSource(fragment: ChatFragment) : MessageListViewModel() {

	val messagesFlow: Observable<out Any>

	/**
	 * IdExtractor turns each local message into a one-item list, so every value of messagesFlow is a
	 * list of message items.
	 */
	@Suppress("UNCHECKED_CAST")
	override val messageSource: Observable<List<TypedItem<MessageModel>>>
		get() = messagesFlow as Observable<List<TypedItem<MessageModel>>>

	init {
		fragment as RoomMessageFragment
		val sessionId = RoomController.room?.id
		val lastTime = RoomController.lastTime

		// Without a room id or a lastTime the stream is empty, and the list receives no messages.
		messagesFlow = if (sessionId != null && lastTime != null) {
			val messagesCol =
				documentRef("rooms").document(sessionId).collection("messages")
			// lastTime is passed to Date as milliseconds, and only messages whose created value is
			// strictly later are queried.
			val messagesQuery = messagesCol.whereGreaterThan("created", Timestamp(Date(lastTime)))
			Observable.merge(toObservable<LocalMessageAdded>().map(IdExtractor),

					messagesQuery.queryChanges().toObservable()
							.map(QueryChangesMapper(messagesQuery))
							.doOnNext(RoomEventHandler
							)
			)
		} else {
			Observable.empty()
		}
	}
}
