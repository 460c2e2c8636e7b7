/*
 * Drives the create-room form. reduce writes each incoming mutation into the CreateRoomModel, and
 * a SessionContext event submits the current values. The submit chain validates the title, maps
 * the puzzle, saves the room, shows a loading indicator on the main thread and initializes the
 * session. It finally emits SetBooleanValue(true), which reduce stores as finish.
 */
package app.room.ui

import app.event.CategoryMapper
import app.event.InputRange
import app.event.ResultSaver
import app.event.SessionContext
import app.event.SessionInitializer
import app.event.SetBooleanValue
import app.event.SetCategory
import app.event.SetDuration
import app.event.SetInterval
import app.event.SetPassword
import app.event.SetTitle
import app.event.TextValidator
import app.flow.BaseEventController
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.glide.composeLoadingWithContext
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.R
import app.model.room.RoomModel
import io.reactivex.android.schedulers.AndroidSchedulers

class CreateRoomPresenter : BaseEventController<ViewModelState>() {

  /**
   * reduce changes whatever model it receives in place and returns that same object, not a copy.
   */
  private val initialModel = CreateRoomModel()

  override fun defaultModel() = initialModel

  override fun reduce(model: ViewModelState, mutation: Mutation) =
    (model as CreateRoomModel).apply {
      when (mutation) {
        is SetBooleanValue -> finish = mutation.value
        is SetTitle -> title = mutation.title
        is SetCategory -> puzzle = mutation.category
        is SetDuration -> duration = mutation.duration.times(1000)
        is SetInterval -> interval = mutation.interval.times(1000)
        is SetPassword -> password = mutation.password
      }
    }

  override fun handleEvent(event: ViewAction) = when (event) {
    is SessionContext -> {
      val ctx = event.context
      val session = event.session
      // Values are read once before the chain is built, so later form edits do not change what
      // this submission saves.
      val title = getModel().title
      val puzzle = getModel().puzzle
      val interval = getModel().interval
      val duration = getModel().duration
      val password = getModel().password
      // The title must be 1 to 16 characters long, labelled with the name string, before the
      // puzzle is mapped and the room saved.
      TextValidator.check(title, InputRange(R.string.name.getStringRes(), 1, 16), 0)
        .catchErrorWithRetry(true)
        .flatMap(CategoryMapper(puzzle))
        .flatMap(ResultSaver(title, puzzle, interval, duration, password))
        .observeOn(AndroidSchedulers.mainThread())
        .composeLoadingWithContext(ctx)
        .doOnNext(SessionInitializer(session))
        .map(CreateRoomMapper)
    }
    else -> super.handleEvent(event)
  }

  object CreateRoomMapper : io.reactivex.functions.Function<RoomModel, Mutation> {

    override fun apply(it: RoomModel) = SetBooleanValue(true)
  }
}
