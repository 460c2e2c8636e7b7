/*
 * Screen for setting up a new room. It binds the view model's state to the puzzle, interval and
 * duration labels, and feeds the password, the title and the three selector layouts back into the
 * view model. When the menu's create item is pressed, it opens the session picker with the chosen
 * puzzle. The bindings are registered in onViewsReady through viewModel.r and viewModel.t, both
 * tied to the activity's disposables, and initData applies the theme colors to every label and
 * input.
 */
package com.milerix.app.ui.room

import app.store2.ViewModelState
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.milerix.common.getStringRes
import app.flow.subscribeThemeDefault
import app.event.RoomController
import app.room.ui.CloseRoomOnResult
import app.room.ui.CreateRoomModel
import app.room.ui.CreateRoomPresenter
import app.room.ui.FilterTrueFunction
import app.room.ui.FlagSelector
import app.room.ui.HoursClicksMapper
import app.room.ui.IndexToItemMapper
import app.room.ui.MinutesClicksMapper
import app.room.ui.PuzzleTypeClicksMapper
import app.room.ui.SessionJoinHandler
import app.work.rx.a
import app.work.rx.b
import app.work.rx.r
import app.work.rx.t
import unnamed.DurationMapper
import unnamed.EditTextChangesMapper
import unnamed.ItemGetter
import unnamed.PuzzleLabelUpdater
import unnamed.TextModelMapper

class CreateRoomActivity : BaseActivity<CreateRoomPresenter, ViewModelState>() {

    override val layoutId = R.layout.activity_create_room
    override val viewModel = CreateRoomPresenter()

    override val backEnabled get() = true

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create) {
            // The model is read only when create is pressed, so the picker gets the puzzle as it
            // stands at that moment; the cast throws ClassCastException if the value from f is not
            // a CreateRoomModel.
            val model = viewModel.f() as CreateRoomModel
            RoomController.showSessionPicker(this, model.puzzle, SessionJoinHandler(this))
        }
        // The super result is returned for every item, including create, so this method never
        // reports the create selection as handled on its own.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        viewModel.r(disposables) {
            // The index given to each PuzzleLabelUpdater picks which label it updates: 0 for
            // puzzle, 1 for interval, 2 for duration.
            b(ItemGetter.puzzleGetter, PuzzleLabelUpdater(0, this@CreateRoomActivity), null)
            b(ItemGetter.intervalGetter, PuzzleLabelUpdater(1, this@CreateRoomActivity), null)
            b(ItemGetter.durationGetter, PuzzleLabelUpdater(2, this@CreateRoomActivity), null)
            // Only this binding passes a third argument, FilterTrueFunction; the three label
            // bindings above pass null.
            b(FlagSelector, CloseRoomOnResult(this@CreateRoomActivity), FilterTrueFunction)
        }
        viewModel.t(disposables) {
            // Password and title use the first and second members of EditTextChangesMapper and
            // TextModelMapper, so swapping the members would cross the two fields.
            a(EditTextChangesMapper.first, findViewById<EditText>(R.id.password), TextModelMapper.firstMapper)
            a(EditTextChangesMapper.second, findViewById<EditText>(R.id.roomTitle), TextModelMapper.secondMapper)
            // The puzzle and duration layouts differ only in their clicks mapper and their
            // DurationMapper constant, ZERO versus ONE.
            a(PuzzleTypeClicksMapper(this@CreateRoomActivity), findViewById<LinearLayout>(R.id.puzzleLayout), DurationMapper.ZERO)
            a(HoursClicksMapper(this@CreateRoomActivity), findViewById<LinearLayout>(R.id.durationLayout), DurationMapper.ONE)
            // This list, in this order, is what IndexToItemMapper receives for the interval
            // layout, so inserting or reordering entries changes that binding.
            val mapper = listOf(60, 120, 180, 300, 600, 1800)
            a(MinutesClicksMapper(this@CreateRoomActivity), findViewById<LinearLayout>(R.id.intervalLayout), IndexToItemMapper(mapper))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle = getStringRes(R.string.room)
        // Each title view gets the secondary text color and the value or input beside it gets the
        // primary one; the colors come from the block's receiver supplied by
        // subscribeThemeDefault.
        subscribeThemeDefault {
            findViewById<TextView>(R.id.nameTitle).setTextColor(secondaryTextColor)
            findViewById<EditText>(R.id.roomTitle).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.puzzleTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.puzzle).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.durationTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.duration).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.intervalTitle).setTextColor(secondaryTextColor)
            findViewById<TextView>(R.id.interval).setTextColor(primaryTextColor)
            findViewById<TextView>(R.id.passwordTitle).setTextColor(secondaryTextColor)
            findViewById<EditText>(R.id.password).setTextColor(primaryTextColor)
        }
    }

}
