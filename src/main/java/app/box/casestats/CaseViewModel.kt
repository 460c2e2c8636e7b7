package app.box.casestats

import app.store.list.ItemViewModel

open class CaseViewModel<M : CaseModel>(val model: M) : ItemViewModel() {
    /**
     * The state is always the model passed in and is never replaced.
     */
    override fun getState() = model
}
