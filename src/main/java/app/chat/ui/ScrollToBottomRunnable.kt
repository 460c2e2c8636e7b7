/*
 * Smoothly scrolls the chat fragment's recycler view to the last index of the message list's
 * current items, e.g. position 9 for ten items. It skips an empty list and prints any exception,
 * such as a failed cast, instead of throwing.
 */
package app.chat.ui

import app.store.list.ListModel

class ScrollToBottomRunnable(private val listViewModel: ChatFragment) : Runnable {

    override fun run() {
        try {
            if (!((listViewModel.messageListViewModel as MessageListViewModel)
                    .currentModel() as ListModel).items.isEmpty()
            ) {
                listViewModel.recyclerView.smoothScrollToPosition(
                    ((listViewModel.messageListViewModel as MessageListViewModel)
                        .currentModel() as ListModel).items.size - 1
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
