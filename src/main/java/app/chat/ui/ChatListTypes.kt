package app.chat.ui

import app.store.list.AppendData
import app.store.list.ItemViewModel
import app.store.list.SingleWrapper

/**
 * A message row of any state and payload type.
 */
typealias MessageViewModel = app.chat.message.MessageViewModel<*, *>

/**
 * A message state of any payload type.
 */
typealias MessageBase = app.chat.message.MessageBase<*>

/**
 * Any row of the message list, message or time header.
 */
typealias ModelViewModel = ItemViewModel<*>

/**
 * The rows that replace the list.
 */
val SingleWrapper.value: List<ItemViewModel<*>>
    get() = items

/**
 * The rows appended to the list.
 */
val AppendData.items: List<ItemViewModel<*>>
    get() = data
