/*
 * Shows one topic's screen. It builds a TopicPresenter from the topic id, the topic name and two
 * more extras on the launching intent. The presenter's state drives tab switching. The floating
 * post button both feeds the presenter and opens the new-post screen for this topic. bindViewModel
 * attaches both bindings to the activity's disposables before sending Dismiss2, and initView sets
 * the toolbar title and themes the button.
 */
package com.milerix.app.ui.feed.topic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import app.core.AppConstants
import app.event.Dismiss2
import app.feed.topic.review.FabClicksMapper
import app.feed.topic.review.ReadPostType
import app.feed.topic.review.TabSwitchHandler
import app.feed.topic.review.TopicModel
import app.feed.topic.review.TopicPostAction
import app.feed.topic.review.TopicPresenter
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store2.StatePresenter
import app.store2.ViewModelState
import app.work.rx.bind
import app.work.rx.bindData
import app.work.rx.bindWidgetAction
import app.work.rx.bindWith
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TopicActivity : BaseActivity<TopicPresenter, ViewModelState>() {

    override val layoutResId = R.layout.activity_topic

    /**
     * Kept as a Lazy object so topicId can delegate to it, and the intent extra is read only on
     * first access.
     */
    private val topicIdLazy = lazy {
        intent.getStringExtra(AppConstants.dataKey)
    }

    private val topicNameLazy = lazy {
        intent.getStringExtra(AppConstants.dataKey1)
    }

    /**
     * Built on first access from topicId and topicName plus the dataKey3 string and the dataKey2
     * int, which falls back to -1 when the intent has no such extra.
     */
    override val viewModel: TopicPresenter by lazy {
        TopicPresenter(
            topicId,
            topicName,
            intent.getStringExtra(AppConstants.dataKey3),
            intent.getIntExtra(AppConstants.dataKey2, -1)
        )
    }

    private val topicId:String by topicIdLazy

    private val topicName:String by topicNameLazy

    override val isDarkThemeEnabled = true

    override fun bindViewModel() {
        (viewModel as StatePresenter<TopicModel>).bind(disposables) {
            bindData(ReadPostType,
                TabSwitchHandler(
                    this@TopicActivity
                ), null)
        }
        viewModel.bindWith(disposables) {
            val fab = findViewById<FloatingActionButton>(R.id.post)
            bindWidgetAction(FabClicksMapper, fab,
                TopicPostAction(
                    this@TopicActivity
                ))
        }
        // Dismiss2 is accepted only after both bindings exist, so whatever the presenter emits in
        // response already has subscribers.
        viewModel.events.accept(Dismiss2)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setToolbarTitle(topicName)
        // Inside the theme block, the button icon takes the primary text colour and its background
        // tint takes the theme background colour.
        subscribeThemeDefault{
            findViewById<FloatingActionButton>(R.id.post).setImageAccentColor(primaryTextColor)
            findViewById<FloatingActionButton>(R.id.post).backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
        // Besides the FabClicksMapper binding above, this listener opens PostNewPostActivity with
        // the same topic id and name.
        findViewById<FloatingActionButton>(R.id.post).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                PostNewPostActivity.start(this@TopicActivity, topicId, topicName)
            }
        })
    }
}
