/*
 * Presents the share records of the current competition as a list and keeps one live listener on
 * the competition the signed-in user is in. Each ShareRecord becomes a CompetitionStore2 row drawn
 * by CompetitionItemDelegate, and tapping a row opens that record's ranking screen. The request
 * callback stores competitionId, while selectedCompetition holds the CompetitionDocumentSource
 * being observed, and reloadCompetition brings the second in line with the first. A login change
 * stops the current listener, clears the selection and refreshes the list. An algorithm selection
 * runs the reconciliation again.
 */
package app.competition

import android.view.View
import app.competition.item.CompetitionItemDelegate
import app.competition.items.CompetitionDocumentSource
import app.competition.items.CurrentCompetitionSource
import app.event.AlgorithmSelectEvent
import app.event.CompetitionModelChanged
import app.event.DefaultSingletonA
import app.feed.list.BaseListFragment
import app.store2.ModelViewModel
import app.event.StopListenUserCompetition
import app.storage.LoginChangedEvent
import app.flow.postEvent
import app.flow.toObservable
import app.list.request.BaseListPresenter
import app.migration.SessionManager
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.Refresh
import app.competition.item.CompetitionStore2
import app.work.rx.getOrCreateSubject
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionRankingActivity
import app.competition.item.ShareRecord
import app.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.store2.ViewAction

class CompetitionsFragment : BaseListPresenter<ShareRecord>() {

    var competitionId: String? = null
    var selectedCompetition: CompetitionDocumentSource? = null
    /**
     * Each record gets its own CompetitionStore2 in a one-item stream, and the position argument
     * is not used.
     */
    override fun toItem(position: Int, model: ShareRecord): Observable<CompetitionStore2> {
        val store2 = CompetitionStore2(model)
        return Observable.just(store2)
    }

    override val layoutId: Int get() = R.layout.fragment_competitions

    /**
     * The page number lands in toItem's position argument, which it ignores, so this yields the
     * same one-item wrapper.
     */
    override fun loadItems(page: Int, model: ShareRecord) = toItem(page, model)

    override fun createItemBinder(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = CompetitionItemDelegate()

    override fun View.initBinding(adapter: ItemAdapter) {
        // The adapter subject emits row positions. Each position is looked up in the current list
        // model and the row's current model is taken. Only ShareRecord values go on to launch the
        // ranking screen, with that record's id and name.
        adapter.getOrCreateSubject()
            .map { (rootModel.f() as ListModel).items[it].f() }
            .ofType(ShareRecord::class.java)
            .subscribe({
                val context = requireContext()
                val itemId = it.itemId
                val itemName = it.itemName
                CompetitionRankingActivity.launch(context, itemId, itemName)
            }).apply(disposables::add)
        // Every algorithm selection checks the listener again, and reloadCompetition returns early
        // when the competition has not changed.
        AlgorithmSelectEvent::class.java.toObservable()
            .doOnNext { reloadCompetition(this@CompetitionsFragment) }
            .map(JoinSuccessMapper)
            .subscribe().apply(disposables::add)
    }
    /**
     * Every login change becomes a Refresh action, so the list is loaded again for the new
     * session.
     */
    override fun getEvents(): Observable<ViewAction> {
        return LoginChangedEvent::class.java.toObservable()
            .doOnNext {
                // Inside apply, competitionId is the selected source's own id, and it is sent as
                // an empty string when null. Clearing the selection afterwards means the next
                // reloadCompetition sees null and starts a new listener if an id is known.
                selectedCompetition?.apply {
                    postEvent(StopListenUserCompetition(competitionId ?: ""))
                    postEvent(DefaultSingletonA)
                }
                selectedCompetition = null
            }
            .map(RefreshMapper)
    }
    override fun createRequest(): BaseRequest<ShareRecord> =
        CurrentCompetitionSource {
            // This runs for each competition loaded. The id is stored before reloadCompetition
            // runs because reloadCompetition compares against it, and CompetitionModelChanged
            // passes the model on to other listeners.
            competitionId = it.id
            postEvent(CompetitionModelChanged(it))
            reloadCompetition(this)
        }

    override fun getPageSize(): Int = Int.MAX_VALUE
    companion object {
        // Stops listening to the previous competition and, when signed in, starts listening to the chosen one
        internal fun reloadCompetition(model: CompetitionsFragment) {
            val intValue = model.competitionId
            val other = model.selectedCompetition?.competitionId
            // Equal ids, including both being null, mean the right listener is already set up.
            // Example: competitionId "b" with selection "a" stops "a" and starts "b".
            if (other == intValue) return
            model.selectedCompetition?.apply {
                postEvent(StopListenUserCompetition(competitionId ?: ""))
                postEvent(DefaultSingletonA)
            }
            model.selectedCompetition = null
            // Without a signed-in user or a known id the selection stays null, so a later call
            // tries again because null differs from any id.
            if (SessionManager.instance.userId != null && intValue != null) {
                model.selectedCompetition = CompetitionDocumentSource(intValue)
                // The subscription joins the presenter's disposables so it is disposed along with
                // them; the assignment just above makes the selection non-null here.
                model.selectedCompetition!!.observe().subscribe()
                    .apply(model.disposables::add)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewDestroyed() {

    }
    private object RefreshMapper : Function<LoginChangedEvent, ViewAction> {
        override fun apply(it: LoginChangedEvent): ViewAction {
            return Refresh
        }
    }

    private object JoinSuccessMapper : Function<AlgorithmSelectEvent, Boolean> {
        override fun apply(it: AlgorithmSelectEvent): Boolean {
            return false
        }
    }
}

/**
 * The list presenter of the fragment, and the current state of a presenter or a row.
 */
private val BaseListFragment<*>.rootModel
    get() = getRootModel()

/**
 * Both f overloads read currentModel(), which lets the click handler go from the list model to the
 * tapped row's record.
 */
private fun ModelViewModel<*>.f() = currentModel()

private fun ItemViewModel<*>.f() = currentModel()
