/*
 * Mutation that holds one MessageModel and compares by value as a data class.
 */
package app.event

import message.model.MessageModel
import app.store2.Mutation

data class MessageUpdated(val message: MessageModel) : Mutation
