/*
 * Text row state whose payload is the message content.
 */
package app.chat.message

import message.model.MessageModel

class TextMessage(message: MessageModel, i: Int) : MessageBase<String>(message, i, message.content)
