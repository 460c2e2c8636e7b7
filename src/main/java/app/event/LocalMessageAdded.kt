/*
 * Wraps one TypedItem of MessageModel in a data class without store interfaces.
 */
package app.event

import app.remote.model.TypedItem
import message.model.MessageModel

data class LocalMessageAdded(val data: TypedItem<MessageModel>)
