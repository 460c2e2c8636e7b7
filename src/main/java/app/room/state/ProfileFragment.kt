/*
 * Lists a user's competitions. The user id is read from the dataKey argument on first use, cached,
 * and used both for the UserCompetitionsSource request and for each loaded item. Every row uses a
 * CompetitionItemDelegate2 whatever its view model, and initBinding adds nothing.
 */
package app.room.state

import android.view.View
import app.competition.item.CompetitionItemDelegate2
import app.competition.item.CompetitionListModel
import app.competition.items.UserCompetitionsSource
import app.competition.model.UserCompetitionModel
import app.core.AppConstants
import app.list.request.BaseListPresenter
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import io.reactivex.Observable

class ProfileFragment : BaseListPresenter<UserCompetitionModel>() {

    private val userIdLazy = lazy {
        arguments?.getString(AppConstants.dataKey, "") ?: ""
    }

    /**
     * Emits one CompetitionListModel for the item, using competitionId when present and otherwise
     * id, which must then be non-null or the !! throws.
     */
    override fun loadItems(itemId: Int, itemModel: UserCompetitionModel): Observable<CompetitionListModel> {
        val model = itemModel as UserCompetitionModel
        return Observable.just(
            CompetitionListModel(
                userIdLazy.value,
                model.competitionId ?: model.id!!,
                model
            )
        )
    }

    override fun View.initBinding(adapter: ItemAdapter) {
    }

    override fun createItemBinder(viewModel: ItemViewModel<*>) : ItemViewDelegate<*, *> {
        return CompetitionItemDelegate2()
    }

    override fun createRequest(): BaseRequest<UserCompetitionModel> {
        return UserCompetitionsSource(userIdLazy.value)
    }
}
