package app.room.item

import app.model.room.RoomModel
import app.model.room.userId
import com.google.firebase.Timestamp
import app.store.list.ItemViewModel
import app.store2.ViewModelState

class RoomViewModel(model: RoomModel): ItemViewModel<ViewModelState>() {
    /**
     * The room fields are copied into an item model. Created is turned into a Date for
     * CreatedSelector.
     */
    val model = RoomItemModel(
        id = model.id,
        userId = model.userId,
        title = model.title,
        puzzle = model.puzzle,
        interval = model.interval,
        created = model.created.toDate(),
        duration = model.duration,
        round = model.round,
        scramble = model.scramble,
        password = model.password,
        players = model.players
    )

    /**
     * Returns the same RoomItemModel instance that was built at construction.
     */
    override val model_: RoomItemModel
        get() = model

    /**
     * The same RoomItemModel, under the name the room list reads it by.
     */
    override val state: RoomItemModel
        get() = model
}

/**
 * A listed room always has its created time.
 */
private fun Timestamp?.toDate() = this!!.toDate()
