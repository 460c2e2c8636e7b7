/*
 * Shows the ranking list for one competition item and keeps the bottom cards in step with it.
 * CompetitionTimesSource pages results 100 at a time, and loadPage wraps each as a RankingItem.
 * The source's callback gets either null or an index-and-result pair. That choice decides whether
 * the rank card or the join card is shown, and a pair is also stored and posted as ItemRanked. A
 * matching ConfirmCompetitionSuccess event hides both cards and reloads the list, while scrolling
 * slides the bottom layout out and back.
 */
package com.milerix.app.ui.competition

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.competition.model.CompetitionShare
import app.competition.model.CompetitionTime
import app.competition.model.CubeTypes
import app.core.AppConstants
import app.competition.item.CompetitionResultModel
import app.competition.item.JoinCompetitionAction
import app.competition.item.RankingDelegate
import app.competition.item.RankingItem
import app.event.ConfirmCompetitionSuccess
import app.event.ItemRanked
import app.algorithm.dao.CompetitionInfo
import app.algorithm.dao.SetCompetitionItem
import app.cube.core.event.images.avatarThumb
import app.cube.core.event.images.checkUser
import app.migration.SessionManager
import app.migration.UserCache
import app.competition.items.CompetitionTimesSource
import app.competition.LinkClickHandler
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.cube.flow.dpToPx
import app.cube.flow.getStringRes
import app.cube.flow.postEvent
import app.flow.subscribeThemeDefault
import app.cube.flow.toObservable
import app.request.BaseRequest
import app.store2.ViewAction
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.Refresh
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.app.ui.base.user.UserProfileActivity
import com.milerix.middleware.ui.BaseRequestListActivity
import com.google.android.material.card.MaterialCardView
import io.reactivex.Observable
import org.jetbrains.anko.startActivity

class CompetitionRankingActivity : BaseRequestListActivity<CompetitionTime>() {

    /**
     * Read lazily from the intent, so it is only touched after the activity has its intent; launch
     * puts it under dataKey.
     */
    private val competitionId: String by lazy {
        intent.getStringExtra(AppConstants.dataKey)
    }

    private val item: String by lazy {
        intent.getStringExtra(AppConstants.dataKey1)
    }

    override val layoutId: Int = R.layout.activity_competition_ranking

    /**
     * Placeholder until initData swaps in the system's scaled touch slop, which is the scroll
     * distance that counts as a deliberate move.
     */
    private var touchSlop = 8.dpToPx()


    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return RankingDelegate()
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // Clicks give a list position, which is turned into that row's model; ofType drops every
        // row that is not a CompetitionResultModel, so only result rows open a profile.
        disposables.add(adapter.itemClicks()
            .map { model.state.items[it].currentModel }
            .ofType(CompetitionResultModel::class.java)
            .subscribe {
                UserProfileActivity.self(mContext = this, it.userId)
            })

    }

    override fun createDataSource(): BaseRequest<CompetitionTime> {
        return CompetitionTimesSource(competitionId, item) {
            // With no result, the rank card is hidden and the join card shows unless the stored
            // item value is -1.
            if (null == it) {
                findViewById<MaterialCardView>(R.id.userRanking).visibility = View.GONE
                val competition = CompetitionInfo.findById(competitionId)
                findViewById<MaterialCardView>(R.id.join).visibility = if (CompetitionInfo.getItemValue(competition, item) == -1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                findViewById<MaterialCardView>(R.id.userRanking).visibility = View.VISIBLE
                // The index is zero-based, so first = 0 is shown as rank 1.
                findViewById<TextView>(R.id.ranking).text = (it.first + 1).toString()
                findViewById<MaterialCardView>(R.id.join).visibility = View.GONE
                // The encoded times are decoded into solves and summarised into one line of text.
                findViewById<TextView>(R.id.signature).text = TimeSummary(SolveTime.fromEncoded(it.second.times)).toString()

                // Only a positive average is formatted with the timer setting; zero or a negative
                // value shows DNF.
                if (it.second.avg > 0L) {
                    findViewById<TextView>(R.id.avg).text = SessionManager.instance.timerSetting.format(it.second.avg)
                } else {
                    findViewById<TextView>(R.id.avg).text = "DNF"
                }

                // The rank is stored first and then posted as ItemRanked, so listeners for that
                // event see the same value that was saved.
                CompetitionInfo.updateById(competitionId, SetCompetitionItem(item, it.first))
                postEvent(ItemRanked(competitionId, item, it.first))
            }
        }
    }

    /**
     * The page number is not used; each model becomes exactly one RankingItem tagged with this
     * competition and item.
     */
    override fun loadPage(page: Int, model: CompetitionTime) = Observable.just(RankingItem(competitionId, item, model))

    /**
     * 报名成功后隐藏个人排名和报名入口，并刷新列表
     */
    override fun refreshActions(): Observable<ViewAction> {
        // Only confirmations for this exact competition and item pass. Both cards are hidden
        // before Refresh is emitted to reload the list.
        return ConfirmCompetitionSuccess::class.java.toObservable()
            .filter { it.id == competitionId && it.item == item }
            .doOnNext {
                findViewById<MaterialCardView>(R.id.userRanking).visibility = View.GONE
                findViewById<MaterialCardView>(R.id.join).visibility = View.GONE
            }
            .map { Refresh }
    }

    override fun pageSize(): Int {
        return 100
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val configuration = ViewConfiguration.get(this)
        touchSlop = configuration.scaledTouchSlop
        // For example, the item's display name, a space, then the localised ranking string.
        setToolbarTitle(CubeTypes.getDisplayName(item) + " " + R.string.ranking.getStringRes())
        UserCache.applyTextStyle(findViewById<MaterialCardView>(R.id.userRanking), 15f, false, 12f)
        // Applies the theme's primary and secondary text colours and its background colour to the
        // rank and join cards.
        subscribeThemeDefault { val it = this;
            findViewById<TextView>(R.id.ranking).setTextColor(it.primaryTextColor)
            findViewById<TextView>(R.id.joinText).setTextColor(it.primaryTextColor)
            findViewById<MaterialCardView>(R.id.join).setBackgroundColor(it.backgroundColor)
            findViewById<MaterialCardView>(R.id.userRanking).setBackgroundColor(it.backgroundColor)
            findViewById<TextView>(R.id.avg).setTextColor(it.primaryTextColor)
            findViewById<TextView>(R.id.signature).setTextColor(it.secondaryTextColor)
        }
        findViewById<MaterialCardView>(R.id.join).setOnClickListener {
            // Joining goes through checkUser with a JoinCompetitionAction rather than acting
            // directly.
            this.checkUser(JoinCompetitionAction(this, competitionId, item, false))
        }
        // 滚动时隐藏或显示底部栏
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Acts only while the bottom layout is visible. It hides on a downward move beyond
                // the slop and shows on an upward one. Because of the exact translationY checks,
                // scrolls during a half-finished 120 ms slide are ignored. Example: with a slop of
                // 16, dy = 20 at translationY 0 slides it down by its own height.
                if (findViewById<FrameLayout>(R.id.bottomLayout).visibility == View.VISIBLE) {
                    if (dy > touchSlop && findViewById<FrameLayout>(R.id.bottomLayout).translationY == 0f) {
                        findViewById<FrameLayout>(R.id.bottomLayout).animate().translationY(findViewById<FrameLayout>(R.id.bottomLayout).height.toFloat()).setDuration(120).start()
                    } else if (dy < -touchSlop && findViewById<FrameLayout>(R.id.bottomLayout).translationY == findViewById<FrameLayout>(R.id.bottomLayout).height.toFloat()) {
                        findViewById<FrameLayout>(R.id.bottomLayout).animate().translationY(0F).setDuration(120).start()
                    }
                }
            }
        })
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Without a signed-in user nothing is filled in. Otherwise the vip badge follows
        // isEnabled, and the verify badge shows only when title is non-empty.
        SessionManager.instance.currentUser?.let {
            findViewById<TextView>(R.id.username).text = it!!.description
            findViewById<ImageView>(R.id.avatar).avatarThumb(it!!.thumbnail)
            findViewById<ImageView>(R.id.vip).visibility = if (it!!.isEnabled) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.verify).visibility = if (it!!.title.isNotEmpty()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.wcaId).text = it!!.title

        }
    }

    companion object {

        /**
         * Puts the competition id and item under the two intent keys that the lazy fields above
         * read.
         */
        fun launch(context: Context, competitionId: String, item: String) =
            context.startActivity<CompetitionRankingActivity>(AppConstants.dataKey to competitionId, AppConstants.dataKey1 to item)

        /**
         * 显示项目排名分享列表
         */
        fun showShareDialog(context: Context, shareList: List<CompetitionShare>) {
            // Platform codes 0 to 2 get fixed labels and any other code gets "Unknown". A
            // non-empty title is appended after a colon, so code 0 with title "Final" becomes
            // "Youtube: Final".
            val platforms = shareList.map {
                var platform = when (it.platform) {
                    0 -> "Youtube"
                    1 -> "B站"
                    2 -> "微信公众号"
                    else -> {
                        "Unknown"
                    }

                }
                if (it.title.isNotEmpty()) {
                    platform = platform + ": " + it.title
                }
                platform
            }
            // The handler gets the same label list and share list, so a picked position matches
            // its share entry.
            MaterialDialog(context, ModalDialog).listItems(
                null,
                platforms,
                selection = LinkClickHandler(
                    displayNames = platforms,
                    items = shareList,
                    mContext = context,
                ),
            )
                .show()
        }
    }
}

/**
 * The list presenter of this screen and its current list state.
 */
private val CompetitionRankingActivity.model: app.store.list.ListPresenter get() = getModel()

/**
 * Casts the presenter's current model to ListModel; any other model type throws ClassCastException
 * when onAdapterReady looks up a clicked row.
 */
private val app.store.list.ListPresenter.state: app.store.list.ListModel get() = currentModel() as app.store.list.ListModel
