package app.room.ui

import app.event.RoomController
import app.event.RoomPlayerJoined
import app.event.RoomPlayerLeft
import app.feed.list.BaseListFragment
import app.flow.toObservable
import app.room.item.PlayerItemDelegate
import app.room.item.PlayerViewModel
import app.storage.UserList
import app.store.list.ItemList
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.Refresh
import app.store2.IEvent
import app.store2.Mutation
import app.store2.ViewModelState
import io.reactivex.Observable

/**
 * The players page of a room: one row per player of the current room, with the player's state in
 * the current round and their results.
 */
class RoomPlayerFragment : BaseListFragment<ListPresenter>() {

    override fun createModel(): ListPresenter = RoomPlayerList()

    override fun createItemBinder(model: ItemViewModel<*>): ItemViewDelegate<*, *> = PlayerItemDelegate()
}

/**
 * The players of RoomController's room, each with the solves RoomController keeps for them. The list
 * is loaded again whenever players join or leave.
 */
class RoomPlayerList : ListPresenter() {

    private val listModel = ListModel()

    override fun defaultModel(): ViewModelState = listModel

    override fun loadItems(refreshing: Boolean): Observable<Mutation>? {
        // Without a room there are no players to show.
        val room = RoomController.room ?: return Observable.empty()
        val players = room.players.orEmpty().map {
            PlayerViewModel(it, room.round, RoomController.getUserSolves(it))
        }
        return Observable.just(ItemList(players))
    }

    override fun transformEvents(event: Observable<IEvent>): Observable<IEvent> =
        Observable.merge(
            event,
            toObservable(RoomPlayerJoined::class.java).map { Refresh },
            toObservable(RoomPlayerLeft::class.java).map { Refresh },
            toObservable(UserList::class.java).map { Refresh }
        )
}
