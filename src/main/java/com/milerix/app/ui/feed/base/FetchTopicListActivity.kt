/*
 * Lets the user search for a topic and pick one. The query text is written into the
 * TopicFetchAction request, and each TopicModel result is shown as one TextItem. Tapping a
 * TextItem posts a SelectTopic event with its id and text, then closes the screen. Topics with an
 * empty id get the new_topic string as an extra label.
 */
package com.milerix.app.ui.feed.base

import com.milerix.app.R
import com.milerix.app.ui.base.BaseSearchListActivity
import com.milerix.app.widget.SocialEditText
import core.app.base.chineseLength
import app.flow.getStringRes
import core.app.base.postEvent
import app.storage.FailedToast
import app.post.actions.TopicFetchAction
import app.event.SelectTopic
import app.ui.items.ContentItemAdapter
import app.ui.items.ItemModel
import app.ui.items.TextItem
import app.model.topic.TopicModel
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import core.store.list.ItemViewModel
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableJust
import rxstore.binding.getOrCreateSubject

class FetchTopicListActivity : BaseSearchListActivity<TopicModel>() {
    override fun createDelegate(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return ContentItemAdapter()
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // The subject emits adapter positions, which are looked up in the base class's items list;
        // entries that are not TextItem are dropped before the event is posted.
        val disposable = adapter.getOrCreateSubject().map { items[it] }
            .ofType(TextItem::class.java)
            .doOnNext {
                val model = it.currentModel() as ItemModel<*>
                postEvent(SelectTopic(model.id, model.text))
                finish()
            }
            .subscribe {
                finish()
            }
        // Kept in the base class's disposables so it is disposed together with the activity's
        // other subscriptions.
        disposables.add(disposable)
    }

    override fun createDataSource(): BaseRequest<TopicModel> {
        // The request starts with an empty topic; onQueryChanged replaces it with the current
        // query.
        return TopicFetchAction("")
    }

    override fun loadPage(position: Int, it: TopicModel): Observable<Any> {
        return (it as TopicModel).run {
            // An empty id takes the second branch, where the third TextItem argument is the
            // new_topic string instead of an empty string; the last argument is 1 in both
            // branches.
            if (id.isNotEmpty()) {
                ObservableJust<Any>(
                    TextItem(id, title, "", 1)
                )
            } else {
                ObservableJust<Any>(
                    TextItem(id, title, getStringRes(R.string.new_topic), 1)
                )
            }
        }
    }

    override fun onQueryChanged(content: String): Boolean {
        // Example: a query whose chineseLength is 17 shows the topic_max_length text with " 16"
        // appended and returns false without touching the request, while 16 or less passes.
        if (content.chineseLength() > 16) {
            postEvent(FailedToast(getStringRes(R.string.topic_max_length) + " 16"))
            return false
        } else {
            (presenter.value.request as? TopicFetchAction)?.topic = content
            // The query is stored only when the request is a TopicFetchAction; true accepts the
            // query.
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SocialEditText.initialized = false
    }
}
