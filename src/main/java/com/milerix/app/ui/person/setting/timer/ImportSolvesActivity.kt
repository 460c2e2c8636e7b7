/*
 * Lists import sources as two text rows, then, once sessions have been read from a picked file,
 * one row per session. A source click runs while selectMode is false: it records a source code in
 * importMode and sends one item through the file permission check to ImportDialogConsumer.
 * applySessions replaces sessions and items together and pushes Refresh, so loadModels rebuilds
 * the list from the new rows. Any menu item opens a warning dialog, and confirming it builds a
 * SolveUploader from sessions and importMode, then runs it behind a loading wrapper ending in
 * ActivityFinishConsumer.
 */
package com.milerix.app.ui.person.setting.timer

import android.view.Menu
import android.view.MenuItem
import app.core.arch.viewmodel.ListViewModel
import app.core.common.getStringRes
import app.core.common.rx.permission.filePermission
import app.importer.SolveUploader
import app.glide.composeLoadingWithContext
import app.model.ImportSession
import app.cube.timer.ActivityFinishConsumer
import app.cube.timer.DelayedDismissConsumer
import app.cube.timer.GroupPickerAction
import app.cube.timer.ImportDialogConsumer
import app.ui.items.ContentItemAdapter
import app.ui.items.TextItem
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity
import io.reactivex.Observable

class ImportSolvesActivity : BaseNormalListActivity() {

    /**
     * Holds the sessions in the same order as the rows applySessions builds, because select-mode
     * clicks index this list by row position.
     */
    var sessions: List<ImportSession> = emptyList()
    /**
     * The starting rows' positions 0 and 1 are the click positions that bindItemClicks maps to
     * source codes.
     */
    var items: List<TextItem> = listOf(
        TextItem("Twisty Timer", 1),
        TextItem("DCTimer", 1)
    )
    /**
     * When false, clicks pick an import source. When true, clicks index sessions and open the
     * per-session options dialog.
     */
    var selectMode = false

    /**
     * Stays null until a source row is clicked, and the confirm dialog does nothing while it is
     * null.
     */
    var importMode: Int? = null

    /** The chosen source (102 Twisty Timer, 100 DCTimer), as the import handlers read it. */
    val importType: Int?
        get() = importMode

    /** The sessions read from the picked file. */
    val importSessions: List<ImportSession>
        get() = sessions

    /** Set once a picked file has been read. */
    var loaded = false

    /** This list's presenter. */
    val listViewModel: ListViewModel
        get() = getModel()

    override fun createAdapter(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return ContentItemAdapter()
    }

    override fun bindItemClicks(adapter: ItemAdapter) {
        val clicks = adapter.itemClicks()
            .subscribe {
                if (!selectMode) {
                    // 0: Twisty Timer, 1: DCTimer
                    importMode = when (it) {
                        0 -> 102
                        1 -> 100
                        else -> importMode
                    }
                    // Only items that pass filePermission reach ImportDialogConsumer. The
                    // subscription is kept in disposables like the click stream.
                    val permission = Observable.just(Unit)
                        .filePermission(this)
                        .doOnNext(ImportDialogConsumer<Any>(this))
                        .subscribe()
                    disposables.add(permission)
                } else {
                    // Row position maps straight to the session, so row 2 opens the options for
                    // sessions[2].
                    val session = sessions[it]
                    val dialog = MaterialDialog(this, ModalDialog)
                    // The dialog offers two options, change session and delete, and
                    // GroupPickerAction receives the choice together with this session.
                    dialog.listItems(
                        items = listOf(getStringRes(R.string.change_session), getStringRes(R.string.delete)),
                        selection = GroupPickerAction(this, session)
                    )
                    dialog.show()
                }
            }
        disposables.add(clicks)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every selected menu item shows the dialog. The upload starts only from the positive button,
     * and this method returns without waiting for it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val content = MaterialDialog(this, ModalDialog)
        content.title(R.string.tips)
        content.message(R.string.import_warning)
        content.positiveButton(click = {
            val solveSession = when {
                // A null or unrecognised mode returns from the click lambda, so confirming starts
                // no upload.
                importMode == null -> {
                    return@positiveButton
                }
                importMode == 102 -> {
                    // For example, importMode 102 builds SolveUploader(sessions, 1, 102).
                    SolveUploader(
                        sessions,
                        1,
                        102
                    )
                }
                importMode == 100 -> {
                    SolveUploader(
                        sessions,
                        2,
                        100
                    )
                }
                else -> {
                    return@positiveButton
                }
            }

            val upload = solveSession.execute()
                .composeLoadingWithContext(this)
                .doOnNext(DelayedDismissConsumer)
                .subscribe(ActivityFinishConsumer<Any>(this))
            disposables.add(upload)
        })
        content.show()
        return super.onOptionsItemSelected(item)
    }

    override fun loadModels(): List<ItemViewModel<*>> {
        // Returns whatever items holds now, so a Refresh after applySessions shows session rows
        // instead of the two sources.
        return items
    }

    companion object {
        @JvmStatic
        fun applySessions(activity: ImportSolvesActivity, get: List<ImportSession>) {
            activity.let {
                it.sessions = get
                it.items = get.map {
                    val type = when (it.puzzleType) {
                        0 -> "2x2x2"
                        1 -> "3x3x3"
                        2 -> "4x4x4"
                        3 -> "5x5x5"
                        4 -> "6x6x6"
                        5 -> "7x7x7"
                        6 -> "Beltadex"
                        7 -> "Megaminx"
                        8 -> "Square-1"
                        9 -> "Skewb"
                        10 -> "Clock"
                        else -> ""
                    }
                    // A session named "Main" with puzzleType 1 and 25 solves becomes the title
                    // "Main(3x3x3)" with the subtitle "25" plus the solves string. An unmapped
                    // puzzleType gives "Main()".
                    TextItem("${it.name}(${type})",
                        "${it.solves.size} ${getStringRes(R.string.solves)}", 1
                    )
                }
                (it.listViewModel as ListViewModel).actions.onNext(Refresh)
            }

        }

        /** Shows the given sessions in place of the current list. */
        @JvmStatic
        fun updateSessions(activity: ImportSolvesActivity, sessions: List<ImportSession>) {
            applySessions(activity, sessions)
        }
    }
}
