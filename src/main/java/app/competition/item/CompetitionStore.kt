/*
 * Item view model for one share entry, built from a CompetitionShare's platform, title and url.
 * handleAction passes Mutation actions straight through to reduce; any other action goes to the
 * base class and emits nothing. reduce sets the url in place on SetStringValue and returns the
 * same object.
 */
package app.competition.item

import app.competition.model.CompetitionShare
import app.event.SetStringValue
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import io.reactivex.Observable

class CompetitionStore(share: CompetitionShare): ItemViewModel<ViewModelState>() {
  override val state = ShareItem(share.platform, share.title, share.url)

  override fun handleAction(action: ViewAction): Observable<Mutation> {
    if (action is Mutation) {
      return Observable.just(action)
    }
    super.handleAction(action)
    return Observable.empty()
  }

  override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
    val shareItem = state as ShareItem
    when (mutation) {
      is SetStringValue -> shareItem.url = mutation.value
    }
    return shareItem
  }

  override fun initialState(): ViewModelState = state

}
