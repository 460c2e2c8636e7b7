package app.rooms

import app.flow.collectionRef
import app.flow.toDataMap
import app.flow.updateDocumentData
import message.model.MessageRoomTimeModel
import app.request.CacheBackedRequest

/**
 * Updates the data field of a single message in a room
 *
 * @param roomId ID of the room
 * @param messageId ID of the message
 * @param level level to set
 * @param timestamp timestamp to set
 * @param count count to set
 */
class UpdateMessage(val roomId: String, val messageId: String, val level: Int, val timestamp: Long, val count: Int) : CacheBackedRequest<Unit>() {
    /**
     * Replaces only the data field of the message document. The other fields set when the message
     * was sent are left as they are.
     */
    override fun action() = collectionRef("rooms").document(roomId).collection("messages").document(messageId).updateDocumentData(
        mapOf(
            // Sends and updates the field with the sent data
            "data" to MessageRoomTimeModel(timestamp, count, level).toDataMap()
        )
    )

    override fun getState() = 2

    override val isFresh = true
}
