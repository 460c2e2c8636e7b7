package message.model

import com.google.firebase.Timestamp

/**
 * The id of the user who sent the message.
 */
val MessageModel.fromUserId: String
    get() = from_user_id

/**
 * A message for a room whose id is read from a RoomModel, where it is nullable. The room id must
 * be set.
 */
fun MessageModel(id: String, conversation_id: String?, content: String, from_user_id: String, type: Int,
                 created: Timestamp, users: List<String>, data: Map<String, Any>): MessageModel =
        MessageModel(id, conversation_id!!, content, from_user_id, type, created, users, data)
