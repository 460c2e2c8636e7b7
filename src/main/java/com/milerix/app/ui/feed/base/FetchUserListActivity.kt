/*
 * This is the user counterpart of the topic picker. The query goes into UserSearchSource.username,
 * and each BaseUserAction result is wrapped as one UserItemViewModel. Tapping an item posts
 * SelectAtUser and closes the screen. Unlike the topic search, every query is accepted, with no
 * length check.
 */
package com.milerix.app.ui.feed.base

import com.milerix.app.ui.base.BaseSearchListActivity
import com.milerix.app.widget.SocialEditText
import core.app.base.postEvent
import app.post.actions.BaseUserAction
import app.post.actions.UserSearchSource
import app.event.SelectAtUser
import app.feed.user.UserDataModel
import app.feed.user.UserItemBinder
import app.feed.user.UserItemViewModel
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import core.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableJust
import rxstore.binding.getOrCreateSubject

class FetchUserListActivity : BaseSearchListActivity<BaseUserAction>() {
    override fun createDelegate(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return UserItemBinder(false)
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Tapped positions are mapped through the items list. A model whose user is null posts no
        // event, but still finishes the activity.
        val disposable = adapter.getOrCreateSubject().map { items[it] }.ofType(UserItemViewModel::class.java).doOnNext {
            val user = (it.currentModel() as UserDataModel).user
            if (user != null) {
                postEvent(SelectAtUser(user))
            }
            finish()
        }.subscribe {
            finish()
        }
        disposables.add(disposable)
    }

    override fun createDataSource(): BaseRequest<BaseUserAction> {
        // The request starts with an empty username, which onQueryChanged overwrites.
        return UserSearchSource("")
    }

    /**
     * Each result becomes exactly one item, built only from its user field; position is not used.
     */
    override fun loadPage(position: Int, it: BaseUserAction): Observable<Any> {
        return ObservableJust<Any>(
            UserItemViewModel(
                (it as BaseUserAction).user
            )
        )
    }

    override fun onQueryChanged(content: String): Boolean {
        (presenter.value.request as? UserSearchSource)?.username = content
        // Always returns true. The username is set only when the request is a UserSearchSource;
        // otherwise the text is ignored.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared SocialEditText.initialized flag when this screen is destroyed, as the
        // topic picker also does.
        SocialEditText.initialized = false
    }
}
