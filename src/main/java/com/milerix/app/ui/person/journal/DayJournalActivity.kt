package com.milerix.app.ui.person.journal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.core.common.getStringRes
import app.core.common.postEvent
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.flow.toObservable
import app.flow.usDate
import app.core.AppConstants
import app.core.main.data.api.solve.DeleteSolvesRequest
import app.event.DismissEvent
import app.event.IdleState
import app.event.PlainEventB
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.items.JournalItemDelegate2
import app.items.JournalItemViewModel
import app.solve.detail.SolveDetailModelHolder
import app.solve.detail.SolveItemDelegate
import app.solve.detail.SolveItemModel
import app.journal.model.SolveViewModel
import app.glide.parseDate
import app.glide.toYmdInt
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import com.milerix.app.ui.base.solve.SolveDetailActivity
import com.milerix.base.ui.BaseListActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_day_journal.*
import java.util.Date
import kotlin.math.max

class DayJournalActivity : BaseListActivity<ListPresenter>() {
    private var selectionMode = false

    override val layoutId = R.layout.activity_day_journal

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = when (viewModel) {
        is JournalItemViewModel -> JournalItemDelegate2()
        is TitleViewModel -> TitleDelegate()
        else -> SolveItemDelegate()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val manager = GridLayoutManager(this, 3)
        // Solves take one column each, everything else spans the full row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the end of the model get a full row instead of an out-of-range
                // lookup.
                return if (position < model.size && model[position] is SolveDetailModelHolder) 1 else 3
            }
        }
        return manager
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        getDisposables().add(adapter.itemClicks().map { model[it] }.ofType(SolveDetailModelHolder::class.java)
                .subscribe {
                    if (selectionMode) {
                        // The count is parsed back from the label's leading number, and a label
                        // without one counts as 0. For example, "4 …" plus a tap on an unselected
                        // solve gives 5.
                        val i = selectCount.text.split(" ").firstOrNull()?.toIntOrNull() ?: 0
                        // This uses the item's selected flag as it stands before DismissEvent is
                        // sent below.
                        val count = i + if ((it.model as SolveItemModel).selected) -1 else 1
                        // The count is clamped so the label never shows a negative number.
                        selectCount.text = "${max(count, 0)} ${getStringRes(R.string.solves)}"
                        it.events.accept(DismissEvent)
                    } else SolveDetailActivity.start(this, (it.model as SolveItemModel).id, null)
                })
    }

    /**
     * The day is an Int from the intent. Without the extra, today's date from toYmdInt is used.
     */
    override fun createModel(): ListPresenter = SolveViewModel(intent.getIntExtra(AppConstants.dataKey, Date().toYmdInt()))

    override fun onBackPressed() {
        // While the delete bar is visible, back leaves selection mode instead of closing the
        // screen.
        if (deleteLayout.visibility == View.VISIBLE) {
            postEvent(IdleState)
        } else
            super.onBackPressed()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        delete.setOnClickListener {
            MaterialDialog(this).apply {
                title(R.string.tips)
                message(R.string.sure_to_delete_selected_solves)
                positiveButton(R.string.delete) {
                    // The ids are collected when the dialog is confirmed, so only solves selected
                    // at that moment are deleted. The request's result is ignored.
                    getDisposables().add(DeleteSolvesRequest(null, model.filterIsInstance<SolveDetailModelHolder>()
                            .filter { (it.model as SolveItemModel).selected }
                            .map { (it.model as SolveItemModel).id }
                    ).request().subscribe())
                    // Selection mode ends right away, without waiting for the delete request.
                    postEvent(IdleState)
                }
                negativeButton(R.string.cancel)
            }.show()
        }
        // Selection mode starts on a select event and ends on the idle state
        getDisposables().add(Observable.merge(toObservable(PlainEventB::class.java).map { true },
                toObservable(IdleState::class.java).map { false })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        // The label is reset only when selection mode starts. Leaving keeps the
                        // old text hidden until the next start.
                        selectCount.text = "1 ${getStringRes(R.string.solves)}"
                    }
                    selectionMode = it
                    val transitionSet = TransitionSet()
                    val fade: Transition = Fade(Fade.IN or Fade.OUT)
                    fade.addTarget(deleteLayout)
                    transitionSet.addTransition(fade)
                    transitionSet.setDuration(250L)
                    // The transition must begin before the visibility change so that the change
                    // animates as a 250 ms fade.
                    TransitionManager.beginDelayedTransition(mainLayout, transitionSet)
                    deleteLayout.visibility = if (it) View.VISIBLE else View.GONE
                })
    }

    override fun initData(data: Bundle?) {
        super.initData(data)
        // The title comes from the same groupId the model was built with.
        setToolbarTitle((presenter as SolveViewModel).groupId.parseDate().usDate())
        transfer.visibility = View.GONE
        subscribeThemeDefault {
            deleteLayout.setBackgroundColor(toolbarColor)
            back.setImageAccentColor(primaryTextColor)
            selectCount.setTextColor(primaryTextColor)
            delete.setImageAccentColor(primaryTextColor)
            deleteLine.setBackgroundColor(accentColor)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
