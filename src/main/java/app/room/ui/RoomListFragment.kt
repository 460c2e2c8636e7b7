/*
 * Lists rooms loaded by RoomListLoader, each wrapped in a RoomViewModel. Text items get a content
 * adapter and all other items the room delegate. Clicks arrive through the adapter's subject and
 * are looked up in the root model's items. A room item starts the password and session flow, and
 * any other item model opens the competition list.
 */
package app.room.ui

import android.view.View
import app.list.request.BaseListPresenter
import app.feed.list.rootModel
import app.model.room.RoomModel
import app.post.images.checkUser
import app.room.item.RoomItemDelegate
import app.room.item.RoomItemModel
import app.room.item.RoomViewModel
import app.rooms.RoomListLoader
import app.store.list.ItemAdapter
import app.store.list.ItemViewModel
import app.ui.items.ContentItemAdapter
import app.ui.items.ItemModel
import app.ui.items.TextItem
import app.work.rx.getOrCreateSubject
import com.milerix.app.ui.competition.CompetitionListActivity
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.startActivity

class RoomListFragment : BaseListPresenter<RoomModel>() {

  override fun createRequest() = RoomListLoader()

  override fun loadItems(key: Int, value: RoomModel) =
    Observable.just(RoomViewModel(value as RoomModel))

  override fun createItemBinder(viewModel: ItemViewModel<*>) =
    when (viewModel) {
      is TextItem -> ContentItemAdapter(
        push = false,
        pop = true
      )
      else -> RoomItemDelegate()
    }

  override fun View.initBinding(adapter: ItemAdapter) {
    // Each emitted value is used as an index into the root model's items, so it must be within
    // that list's range.
    adapter
      .getOrCreateSubject()
      .map { rootModel.getModel().items[it].state }
      .subscribe(
        {
          if (it is RoomItemModel) {
            val roomId = it.roomId
            val puzzle = it.puzzle
            val password = it.password
            val players = it.players
            // The room's puzzle is passed as the prompt's position; if the context is null,
            // checkUser is not called.
            this@RoomListFragment.context?.checkUser(
              PasswordPromptAction(this@RoomListFragment, password, players, puzzle, roomId)
            )
          } else if (it is ItemModel<*>) {
            requireContext().startActivity<CompetitionListActivity>()
          }
        }
      )
      .addTo(disposables)
  }

  companion object {

    const val DEFAULT_ID = 0
  }
}
