/*
 * Message row state whose payload is its text, which defaults to the message content.
 */
package app.chat.message

import message.model.MessageModel

class ContentMessage(message: MessageModel, i: Int, val text : String = message.content) :
        MessageBase<String>(message, i, text)
