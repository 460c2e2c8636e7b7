/*
 * Lists per-puzzle colour settings for either scramble or algorithm colours, chosen by a boolean
 * intent extra that is read once into scrambleMode. createModels builds title and toggle rows, and
 * createAdapter picks the matching delegate for each row, handing the puzzle delegates the inverse
 * of scrambleMode. The options menu opens a reset dialog that writes each face's default colour
 * back through ThemeColor, then redraws the rows and pushes Refresh to the presenter. A posted
 * DividingColorChanged event is also turned into Refresh, so outside colour changes rebuild the
 * list.
 */
package com.milerix.app.ui.person.setting.common

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import app.core.AppConstants
import app.cube.base.ThemeColor
import app.cube.base.*
import app.event.DividingColorChanged
import app.event.Idle
import app.flow.getStringRes
import app.flow.postEvent
import app.flow.toObservable
import app.list.request.CachedListPresenter
import app.post.images.cornerRadius
import app.puzzle.type.PuzzleTypeDialog.puzzleTypeName
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewAction
import app.store2.ViewModelState
import app.ui.items.ColorItemDelegate
import app.ui.items.ColorPickerItem
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.ui.items2.AlgorithmColorItem
import app.ui.items2.ArrowColorItem
import app.ui.items2.CubeColorSettingItem
import app.ui.items2.CubeColorSettingToggle
import app.ui.items2.DefaultColorItem
import app.ui.items2.MegaminxColorSettingItem
import app.ui.items2.MegaminxColorSettingToggle
import app.ui.items2.BeltadexColorSettingItem
import app.ui.items2.BeltadexColorSettingItemV2
import app.ui.items2.BeltadexColorSettingToggle
import app.ui.items2.BeltadexColorSettingToggleV2
import app.ui.items2.SideColorItem
import app.ui.items2.SqColorSettingItem
import app.ui.items2.SqColorSettingToggle
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class CommonColorSettingActivity : BaseNormalListActivity() {

    override val layoutId = R.layout.activity_base_list_no_refresh
    val refreshEnabled = true

    // true: scramble colors, false: algorithm colors
    val scrambleMode: Boolean by lazy { intent.getBooleanExtra(AppConstants.dataKey, false) }

    companion object {
        /**
         * Stores scramble under AppConstants.dataKey, the same key scrambleMode reads, so an
         * activity started without that extra falls back to algorithm colours.
         */
        fun start(context: Context, scramble: Boolean) {
            context.startActivity<CommonColorSettingActivity>(AppConstants.dataKey to scramble)
        }

        /**
         * Matches position 0 of the reset list, which is the cube entry in both modes and the only
         * entry in algorithm mode.
         */
        const val defaultIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Reading scrambleMode here resolves the lazy extra if nothing read it earlier; after that
        // the cached value is kept even if the intent changes.
        setToolbarTitle(if (scrambleMode) getStringRes(R.string.scramble_color) else getStringRes(R.string.algorithm_color))
    }

    override fun refreshActions(): Observable<ViewAction> {
        // Every DividingColorChanged event seen by this stream becomes one Refresh action, so the
        // list refreshes whenever that event is posted.
        return toObservable(DividingColorChanged::class.java).map { Refresh }
    }

    override fun createModels(): List<ItemViewModel<out ViewModelState>> {
        // Scramble mode yields ten rows: five title and toggle pairs for the cube and puzzle types
        // 6, 8, 9 and 7, each toggle built with false. Algorithm mode puts four single colour rows
        // first, then the same five pairs built with true, for 14 rows in all. The toggle argument
        // therefore always equals !scrambleMode, the same value createAdapter passes to each
        // puzzle delegate.
        return if (scrambleMode) listOf(
            TitleViewModel(getStringRes(R.string.cube)),
            CubeColorSettingToggle(false),

            TitleViewModel(puzzleTypeName(6)),
            BeltadexColorSettingToggle(false),

            TitleViewModel(puzzleTypeName(8)),
            SqColorSettingToggle(false),

            TitleViewModel(puzzleTypeName(9)),
            BeltadexColorSettingToggleV2(false),

            TitleViewModel(puzzleTypeName(7)),
            MegaminxColorSettingToggle(false)
        ) else listOf(
            DefaultColorItem(),
            SideColorItem(),
            ArrowColorItem(),
            AlgorithmColorItem(),

            TitleViewModel(getStringRes(R.string.cube)),
            CubeColorSettingToggle(true),

            TitleViewModel(puzzleTypeName(6)),
            BeltadexColorSettingToggle(true),

            TitleViewModel(puzzleTypeName(8)),
            SqColorSettingToggle(true),

            TitleViewModel(puzzleTypeName(9)),
            BeltadexColorSettingToggleV2(true),

            TitleViewModel(puzzleTypeName(7)),
            MegaminxColorSettingToggle(true)
        )
    }

    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        // Any model not matched by an earlier branch, TitleViewModel included, gets a
        // TitleDelegate, so a new row type needs its own branch above else. Each puzzle delegate
        // gets !scrambleMode; for example, it is true on the algorithm screen.
        return when (viewModel) {
            is ColorPickerItem -> ColorItemDelegate()
            is MegaminxColorSettingToggle -> MegaminxColorSettingItem(!scrambleMode)
            is CubeColorSettingToggle -> CubeColorSettingItem(!scrambleMode)
            is SqColorSettingToggle -> SqColorSettingItem(!scrambleMode)
            is BeltadexColorSettingToggle -> BeltadexColorSettingItem(!scrambleMode)
            is BeltadexColorSettingToggleV2 -> BeltadexColorSettingItemV2(!scrambleMode)
            else -> TitleDelegate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the reset menu, and selecting it opens the dialog built in onOptionsItemSelected.
        menuInflater.inflate(R.menu.reset, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The list is rebuilt on each selection, and the dialog opens whichever menu item was
        // picked. In algorithm mode the list holds only the cube, so which can only be 0, and
        // branches 1 to 4 run only in scramble mode.
        val items = if (scrambleMode) listOf(
            getStringRes(R.string.cube),
            puzzleTypeName(6),
            puzzleTypeName(8),
            puzzleTypeName(9),
            puzzleTypeName(7)
        ) else listOf(getStringRes(R.string.cube))
        // ModalDialog shows the reset choices as a centred modal dialog rather than a bottom
        // sheet.
        val dialog = MaterialDialog(this, ModalDialog)
        dialog.title(R.string.reset)
        // Each index must match the position in items: 0 is cube, 1 is type 6 (Beltadex), 2 is
        // type 8 (Sq), 3 is type 9 (Beltadex V2) and 4 is type 7 (Megaminx). Reordering either the
        // list or these branches resets the wrong puzzle.
        dialog.listItems(items = items) { _, which, _ ->
            when (which) {
                // Cube and Sq reset six faces, Beltadex four, Beltadex V2 six and Megaminx twelve.
                // Each face is set back to its own defaultColor().
                defaultIndex -> {
                    // Each branch tests scrambleMode, so the same index resets the Scramble slots
                    // on one screen and the Algorithm slots on the other, leaving the other set
                    // untouched.
                    if (scrambleMode) {
                        ThemeColor.ScrambleCubeFace1.setColor(ThemeColor.ScrambleCubeFace1.defaultColor())
                        ThemeColor.ScrambleCubeFace2.setColor(ThemeColor.ScrambleCubeFace2.defaultColor())
                        ThemeColor.ScrambleCubeFace3.setColor(ThemeColor.ScrambleCubeFace3.defaultColor())
                        ThemeColor.ScrambleCubeFace4.setColor(ThemeColor.ScrambleCubeFace4.defaultColor())
                        ThemeColor.ScrambleCubeFace5.setColor(ThemeColor.ScrambleCubeFace5.defaultColor())
                        ThemeColor.ScrambleCubeFace6.setColor(ThemeColor.ScrambleCubeFace6.defaultColor())
                    } else {
                        ThemeColor.AlgorithmCubeFace1.setColor(ThemeColor.AlgorithmCubeFace1.defaultColor())
                        ThemeColor.AlgorithmCubeFace2.setColor(ThemeColor.AlgorithmCubeFace2.defaultColor())
                        ThemeColor.AlgorithmCubeFace3.setColor(ThemeColor.AlgorithmCubeFace3.defaultColor())
                        ThemeColor.AlgorithmCubeFace4.setColor(ThemeColor.AlgorithmCubeFace4.defaultColor())
                        ThemeColor.AlgorithmCubeFace5.setColor(ThemeColor.AlgorithmCubeFace5.defaultColor())
                        ThemeColor.AlgorithmCubeFace6.setColor(ThemeColor.AlgorithmCubeFace6.defaultColor())
                    }
                }
                1 -> {
                    if (scrambleMode) {
                        ThemeColor.ScrambleBeltadexFace1.setColor(ThemeColor.ScrambleBeltadexFace1.defaultColor())
                        ThemeColor.ScrambleBeltadexFace2.setColor(ThemeColor.ScrambleBeltadexFace2.defaultColor())
                        ThemeColor.ScrambleBeltadexFace3.setColor(ThemeColor.ScrambleBeltadexFace3.defaultColor())
                        ThemeColor.ScrambleBeltadexFace4.setColor(ThemeColor.ScrambleBeltadexFace4.defaultColor())
                    } else {
                        ThemeColor.AlgorithmBeltadexFace1.setColor(ThemeColor.AlgorithmBeltadexFace1.defaultColor())
                        ThemeColor.AlgorithmBeltadexFace2.setColor(ThemeColor.AlgorithmBeltadexFace2.defaultColor())
                        ThemeColor.AlgorithmBeltadexFace3.setColor(ThemeColor.AlgorithmBeltadexFace3.defaultColor())
                        ThemeColor.AlgorithmBeltadexFace4.setColor(ThemeColor.AlgorithmBeltadexFace4.defaultColor())
                    }
                }
                2 -> {
                    if (scrambleMode) {
                        ThemeColor.ScrambleSqFace1.setColor(ThemeColor.ScrambleSqFace1.defaultColor())
                        ThemeColor.ScrambleSqFace2.setColor(ThemeColor.ScrambleSqFace2.defaultColor())
                        ThemeColor.ScrambleSqFace3.setColor(ThemeColor.ScrambleSqFace3.defaultColor())
                        ThemeColor.ScrambleSqFace4.setColor(ThemeColor.ScrambleSqFace4.defaultColor())
                        ThemeColor.ScrambleSqFace5.setColor(ThemeColor.ScrambleSqFace5.defaultColor())
                        ThemeColor.ScrambleSqFace6.setColor(ThemeColor.ScrambleSqFace6.defaultColor())
                    } else {
                        ThemeColor.AlgorithmSqFace1.setColor(ThemeColor.AlgorithmSqFace1.defaultColor())
                        ThemeColor.AlgorithmSqFace2.setColor(ThemeColor.AlgorithmSqFace2.defaultColor())
                        ThemeColor.AlgorithmSqFace3.setColor(ThemeColor.AlgorithmSqFace3.defaultColor())
                        ThemeColor.AlgorithmSqFace4.setColor(ThemeColor.AlgorithmSqFace4.defaultColor())
                        ThemeColor.AlgorithmSqFace5.setColor(ThemeColor.AlgorithmSqFace5.defaultColor())
                        ThemeColor.AlgorithmSqFace6.setColor(ThemeColor.AlgorithmSqFace6.defaultColor())
                    }
                }
                3 -> {
                    if (scrambleMode) {
                        ThemeColor.ScrambleBeltadexV2Face1.setColor(ThemeColor.ScrambleBeltadexV2Face1.defaultColor())
                        ThemeColor.ScrambleBeltadexV2Face2.setColor(ThemeColor.ScrambleBeltadexV2Face2.defaultColor())
                        ThemeColor.ScrambleBeltadexV2Face3.setColor(ThemeColor.ScrambleBeltadexV2Face3.defaultColor())
                        ThemeColor.ScrambleBeltadexV2Face4.setColor(ThemeColor.ScrambleBeltadexV2Face4.defaultColor())
                        ThemeColor.ScrambleBeltadexV2Face5.setColor(ThemeColor.ScrambleBeltadexV2Face5.defaultColor())
                        ThemeColor.ScrambleBeltadexV2Face6.setColor(ThemeColor.ScrambleBeltadexV2Face6.defaultColor())
                    } else {
                        ThemeColor.AlgorithmBeltadexV2Face1.setColor(ThemeColor.AlgorithmBeltadexV2Face1.defaultColor())
                        ThemeColor.AlgorithmBeltadexV2Face2.setColor(ThemeColor.AlgorithmBeltadexV2Face2.defaultColor())
                        ThemeColor.AlgorithmBeltadexV2Face3.setColor(ThemeColor.AlgorithmBeltadexV2Face3.defaultColor())
                        ThemeColor.AlgorithmBeltadexV2Face4.setColor(ThemeColor.AlgorithmBeltadexV2Face4.defaultColor())
                        ThemeColor.AlgorithmBeltadexV2Face5.setColor(ThemeColor.AlgorithmBeltadexV2Face5.defaultColor())
                        ThemeColor.AlgorithmBeltadexV2Face6.setColor(ThemeColor.AlgorithmBeltadexV2Face6.defaultColor())
                    }
                }

                4 -> {
                    if (scrambleMode) {
                        ThemeColor.ScrambleMegaminxFace1.setColor(ThemeColor.ScrambleMegaminxFace1.defaultColor())
                        ThemeColor.ScrambleMegaminxFace2.setColor(ThemeColor.ScrambleMegaminxFace2.defaultColor())
                        ThemeColor.ScrambleMegaminxFace3.setColor(ThemeColor.ScrambleMegaminxFace3.defaultColor())
                        ThemeColor.ScrambleMegaminxFace4.setColor(ThemeColor.ScrambleMegaminxFace4.defaultColor())
                        ThemeColor.ScrambleMegaminxFace5.setColor(ThemeColor.ScrambleMegaminxFace5.defaultColor())
                        ThemeColor.ScrambleMegaminxFace6.setColor(ThemeColor.ScrambleMegaminxFace6.defaultColor())
                        ThemeColor.ScrambleMegaminxFace7.setColor(ThemeColor.ScrambleMegaminxFace7.defaultColor())
                        ThemeColor.ScrambleMegaminxFace8.setColor(ThemeColor.ScrambleMegaminxFace8.defaultColor())
                        ThemeColor.ScrambleMegaminxFace9.setColor(ThemeColor.ScrambleMegaminxFace9.defaultColor())
                        ThemeColor.ScrambleMegaminxFace10.setColor(ThemeColor.ScrambleMegaminxFace10.defaultColor())
                        ThemeColor.ScrambleMegaminxFace11.setColor(ThemeColor.ScrambleMegaminxFace11.defaultColor())
                        ThemeColor.ScrambleMegaminxFace12.setColor(ThemeColor.ScrambleMegaminxFace12.defaultColor())
                    } else {
                        ThemeColor.AlgorithmMegaminxFace1.setColor(ThemeColor.AlgorithmMegaminxFace1.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace2.setColor(ThemeColor.AlgorithmMegaminxFace2.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace3.setColor(ThemeColor.AlgorithmMegaminxFace3.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace4.setColor(ThemeColor.AlgorithmMegaminxFace4.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace5.setColor(ThemeColor.AlgorithmMegaminxFace5.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace6.setColor(ThemeColor.AlgorithmMegaminxFace6.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace7.setColor(ThemeColor.AlgorithmMegaminxFace7.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace8.setColor(ThemeColor.AlgorithmMegaminxFace8.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace9.setColor(ThemeColor.AlgorithmMegaminxFace9.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace10.setColor(ThemeColor.AlgorithmMegaminxFace10.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace11.setColor(ThemeColor.AlgorithmMegaminxFace11.defaultColor())
                        ThemeColor.AlgorithmMegaminxFace12.setColor(ThemeColor.AlgorithmMegaminxFace12.defaultColor())
                    }
                }
            }
            // This runs after whichever branch was taken. reloadItems redraws the bound rows so
            // the previews read the new colours, then Refresh goes to the presenter's events
            // subject. getModel() must be a CachedListPresenter, or the cast throws
            // ClassCastException.
            reloadItems()
            (getModel() as CachedListPresenter<*>).events.onNext(Refresh)
        }
        // show() returns at once; the reset itself runs later in the list callback, after this
        // method has returned.
        dialog.show()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Idle is posted only after super.onDestroy has run.
        postEvent(Idle)
        if (!scrambleMode) {
            cornerRadius += 1
        }
    }

    // Redraws every row, so the colour previews read their slots again
    private fun reloadItems() {
        (recyclerView.adapter as app.store.list.ItemAdapter).notifier.reloadAll()
    }

}
