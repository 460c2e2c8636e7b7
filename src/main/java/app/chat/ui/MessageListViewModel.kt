/*
 * Turns a stream of typed message batches into chat-list mutations and puts time headers between
 * messages. Subclasses supply messageSource. transformMutations checks each batch against
 * seenMessageIds, posts MessageUpdated for edits and repeats, and maps the new items to view
 * models through MessageItemMapper. It then merges the result with the presenter's own mutations.
 * Each SingleWrapper or AppendData that passes through has its headers rebuilt by
 * mergeDateHeaders; for appends, that continues from the last message already in the current list.
 */
package app.chat.ui

import app.api.GsonHolder
import app.chat.message.MessageWrapper
import app.chat.message.RoomTimeViewModel
import app.chat.message.TextMessageViewModel
import app.chat.message.TimeItemViewModel
import app.event.MessageUpdated
import app.flow.getStringRes
import app.flow.postEvent
import app.remote.model.TypedItem
import app.store.list.AppendData
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.SingleWrapper
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import message.model.MessageModel
import message.model.MessageRoomRoundModel

abstract class MessageListViewModel : ListPresenter() {
    /**
     * Initial state, built in init and returned by defaultModel.
     */
    private val messageState: ListModel

    abstract val messageSource: Observable<List<TypedItem<MessageModel>>>
    /**
     * Ids of every type-1 item already passed on as new. A later item with one of these ids is
     * broadcast as an update instead of appended. Nothing here clears the set.
     */
    private val seenMessageIds: MutableSet<String> = HashSet()

    object MessageItemMapper : Function<List<TypedItem<MessageModel>>, Mutation> {

        // Builds one view model per item in input order, skips type 14, and wraps the list in
        // AppendData. An empty input yields an empty AppendData.
        override fun apply(list: List<TypedItem<MessageModel>>): Mutation {
            val items = ArrayList<MessageViewModel>()
            for (message in list) {
                // An item counts as read when it is not selected.
                val read = !message.selected
                var item: MessageViewModel?
                // pick the view model by message type; type 14 is not shown
                when (message.item.type) {
                    0 -> {
                        item = MessageWrapper(message.item, read)
                    }
                    10 -> {
                        item = RoomTimeViewModel(message.item, read)
                    }
                    11 -> {
                        // Round-trips the untyped data through JSON to get a
                        // MessageRoomRoundModel, then overwrites the content on the shared model
                        // object. For example, round 3 gives the R.string.round text followed by "
                        // 3".
                        val messageRound = GsonHolder.gson.fromJson(
                            GsonHolder.gson.toJson(message.item.data),
                            MessageRoomRoundModel::class.java
                        )
                        message.item.content = getStringRes(R.string.round) + " " + messageRound.round
                        item = TextMessageViewModel(message.item, read)
                    }
                    12, 13 -> {
                        item = TextMessageViewModel(message.item, read)
                    }
                    14 -> {
                        item = null
                    }
                    else -> {
                        // Unknown types are still shown, as a MessageWrapper whose model content
                        // is replaced in place.
                        message.item.content = "Not support"
                        item = MessageWrapper(
                            message.item,
                            read
                        )
                    }
                }
                if (item != null) {
                    items.add(item)
                }
            }
            return AppendData(items)
        }
    }

    override fun transformMutations(mutation: Observable<Mutation>): Observable<Mutation> {
        val transformedMessageSource: Observable<Mutation> = messageSource
            .map {

                //keep only new items, broadcast updated ones
                val list = ArrayList<TypedItem<MessageModel>>()
                // Items whose type is neither 1 nor 2 and whose id is unseen are dropped with no
                // event. The id is recorded before the next item is checked, so two type-1 items
                // with the same id in one batch give one append and one MessageUpdated.
                it.forEach { model ->
                    if (model.type == 2 || seenMessageIds.contains(model.item.id)) {
                        //broadcast message edited
                        postEvent(MessageUpdated(model.item))
                    } else if (model.type == 1) {
                        seenMessageIds.add(model.item.id)
                        list.add(model)
                    }
                }
                list
            }
            .map(MessageItemMapper)

        // Messages arrive separately from the presenter's own mutations, and both kinds go through
        // the header step below.
        val merged = Observable.merge(
            mutation,
            transformedMessageSource
        )

        return merged.map{
            when (it) {
                is SingleWrapper -> {
                    // A full replacement keeps only MessageViewModel entries, which drops the old
                    // time items. It then regenerates headers with no previous message, so the
                    // first item always gets a header.
                    SingleWrapper(
                        mergeDateHeaders(
                            this,
                            it.value.filterIsInstance<MessageViewModel>(),
                            null
                        )
                    )
                }
                is AppendData -> {
                    //find the last message among the current items
                    val latestItem = (this.currentModel() as ListModel).items
                        .listIterator((this.currentModel() as ListModel).items.size)
                    var message: MessageViewModel? = null
                    var checked = false
                    // Walks back from the end past non-message items such as time headers and
                    // stops at the first MessageViewModel. If the list holds none, message stays
                    // null and the first appended item gets a header.
                    while (!checked && latestItem.hasPrevious()) {
                        val item = latestItem.previous()
                        message = if (item is MessageViewModel) item else null
                        checked = message != null
                    }

                    //insert date time during the scroll in this piece of messages with the latest message
                    AppendData(
                        mergeDateHeaders(
                            this,
                            it.items.filterIsInstance<MessageViewModel>(),
                            message
                        )
                    )
                }
                else -> {
                    // Other mutation kinds pass through unchanged.
                    it
                }
            }
        }
    }


    override fun defaultModel(): ViewModelState {
        return messageState
    }

    companion object {
        /**
         * Emits each message, preceded by a TimeItemViewModel stamped with its own createdAt when
         * there is no previous message or the gap is over the threshold. Example: 1,300,001 after
         * 1,000,000 is a gap of 300,001, so a header is added; a gap of exactly 300,000, or a
         * negative one, adds none. Every currentModel must be a MessageBase or the cast throws.
         */
        fun mergeDateHeaders(
            mainViewModel: MessageListViewModel,
            listItems: List<MessageViewModel>,
            latestMessage: MessageViewModel?
        ): List<ModelViewModel> {
            val newItems: MutableList<ModelViewModel> = java.util.ArrayList()
            for (i in listItems.indices) {
                val currentItem: MessageViewModel = listItems[i]
                val previousItem: MessageViewModel? = if (i == 0) latestMessage else listItems[i - 1]
                //insert time item if needed (if the current item is more than 5 minutes (300_000 milliseconds) after the previous one)
                if (previousItem == null || (currentItem.currentModel() as MessageBase).createdAt -
                            (previousItem.currentModel() as MessageBase).createdAt > 300000
                ) {
                    val timeItem = TimeItemViewModel(
                        (currentItem.currentModel() as MessageBase).createdAt
                    )
                    newItems += timeItem
                }
                newItems += currentItem
            }
            return newItems
        }
    }

    init {
        val state = ListModel(emptyList(),false, true)
        messageState = state
    }
}
