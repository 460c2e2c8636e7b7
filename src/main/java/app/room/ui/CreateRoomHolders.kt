package app.room.ui

import app.event.InputRange
import app.event.TextValidator
import app.store2.EventRelay
import app.store2.IEvent
import com.milerix.app.ui.room.CreateRoomActivity
import io.reactivex.Observable

/**
 * The create-room screen, which the timing option dialogs open from.
 */
typealias RoomTimerModelHolder = CreateRoomActivity

/**
 * The create-room screen, closed once the room is created.
 */
typealias RoomActivityHolder = CreateRoomActivity

/**
 * The screen itself, as the dialogs and the close action reach it.
 */
val CreateRoomActivity.owner: CreateRoomActivity
    get() = this

/**
 * The presenter's event relay, which the screen dispatches its actions to.
 */
val CreateRoomPresenter.store: EventRelay<IEvent>
    get() = events

/**
 * Sends event to the relay's subscribers.
 */
fun <T : Any> EventRelay<T>.dispatch(event: T) = accept(event)

/**
 * validate under the name the create-room presenter uses.
 */
fun TextValidator.check(content: String, range: InputRange, inputType: Int): Observable<String> =
        validate(content, range, inputType)

/**
 * The current model; reduce keeps it a CreateRoomModel.
 */
fun CreateRoomPresenter.getModel() = currentModel() as CreateRoomModel

/**
 * The reducer's current state.
 */
fun RoomStateReducer.currentState() = currentModel()
