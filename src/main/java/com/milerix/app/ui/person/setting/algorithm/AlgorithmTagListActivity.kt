/*
 * Lists the user's algorithm tags grouped under puzzle-type headers, loaded from TagTreeSource
 * through the base list activity, and keeps the list in step with app-wide events. loadPage turns
 * each result into a header or tag row, and createDelegate picks the renderer for that row. A
 * TagAlgorithmAdded event triggers a full refresh, while TagMapper turns an AlgorithmTagDeleted
 * event into the positions of the matching rows. The add menu item passes a callback to checkUser
 * which, when run, opens a dialog of seven puzzle types handled by CreateTagAction.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.view.Menu
import android.view.MenuItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.milerix.app.R
import com.milerix.middleware.ui.BaseRequestListActivity
import app.algorithm.sync.TagTreeSource
import app.event.AlgorithmTagDeleted
import app.event.TagAlgorithmAdded
import app.puzzle.solve.AlgorithmTagResult
import app.post.images.checkUser
import app.algorithm.item.TagItemModel
import app.algorithm.item.MoreTagDelegate
import app.algorithm.item.ItemTagModel as TagItemState
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.ui.algorithm.settings.CreateTagAction
import app.flow.dpToPx
import app.flow.getStringRes
import app.feed.list.PagedListModel
import app.flow.setMenuAccentColor
import app.flow.toObservable
import app.theme.ThemeManager
import app.request.BaseRequest
import app.store2.Mutation
import app.store2.ViewAction
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.ObservableWrapper
import app.store.list.Refresh
import io.reactivex.Observable
import io.reactivex.functions.Function

class AlgorithmTagListActivity : BaseRequestListActivity<AlgorithmTagResult>() {
    /**
     * Header rows built in loadPage get TitleDelegate; every other item, tag rows included, gets
     * MoreTagDelegate.
     */
    override fun createDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return if (viewModel is TitleViewModel) {
            TitleDelegate()
        } else {
            MoreTagDelegate()
        }
    }

    override fun createDataSource(): BaseRequest<AlgorithmTagResult> {
        return TagTreeSource()
    }

    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun isThemeEnabled(): Boolean
        = true
    override val layoutId: Int
        get() = R.layout.activity_base_list_no_refresh

    /**
     * Adds a 1 dp decoration only to rows using the item_content_text_more layout.
     */
    override fun getItemDecorations(): Map<Int, Int>
        = mapOf(
            R.layout.item_content_text_more to dpToPx(1)
        )

    /**
     * Each result yields at most one row. It is a header when puzzleType is set, even if tag is
     * also set, and a tag row when only tag is set. When both are null, no row is made. Type 7
     * gives a "Megaminx" header; an unknown type gives a header with an empty name.
     */
    override fun loadPage(page: Int, result: AlgorithmTagResult): Observable<ItemViewModel<*>> {
        val puzzleType = result.puzzleType
        val tag = result.tag
        return if (puzzleType != null) {
            val name = when (puzzleType) {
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
            val title = TitleViewModel(name)
            Observable.just<ItemViewModel<*>>(title)
        } else if (tag != null) {
            val model = TagItemModel(tag)
            Observable.just<ItemViewModel<*>>(model)
        } else {
            Observable.empty<ItemViewModel<*>>()
        }
    }

    /**
     * Any tag addition reloads the whole list instead of inserting the new row.
     */
    override fun createActionRequest(): Observable<ViewAction>
        = toObservable(TagAlgorithmAdded::class.java)
            .map(ToRefresh)

    override fun createLoadMoreRequest(): Observable<Mutation> {
        // The presenter is read once here; every later deletion is matched against its items at
        // that time.
        return toObservable(AlgorithmTagDeleted::class.java)
            .flatMap(
                TagMapper(
                    getModel()
                )
            )
    }

    override fun getToolbarTitle(): String? = getStringRes(R.string.algorithm_tag)

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        menu?.setMenuAccentColor(ThemeManager.instance.theme.accentColor)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                // Puzzle types offered for new tags, in dialog order. Names come from the same
                // type-to-name table as loadPage, so both tables must change together.
                val sizeId = listOf(0, 1, 2, 6, 9, 8, 7)
                // The object is both the callback given to checkUser and the InputCommentHost
                // supplying the activity and type list; the text argument is unused.
                this.checkUser(object : (String) -> Unit, app.ui.algorithm.settings.InputCommentHost {
                    override val activity get() = this@AlgorithmTagListActivity
                    override val items get() = sizeId
                    override fun invoke(text: String) {
                        val dialog = MaterialDialog(this@AlgorithmTagListActivity)
                        dialog.listItems(null, sizeId.map {
                            when (it) {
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
                        }, selection = CreateTagAction(this))
                        dialog.show()
                    }
                })
            }
        }
        // The base class still receives every item, including add.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ignores the event's content; every addition maps to the single Refresh action.
     */
    private object ToRefresh : Function<TagAlgorithmAdded, Refresh> {
        override fun apply(t: TagAlgorithmAdded): Refresh = Refresh
    }

    // Emits the positions of the rows that show the deleted tag.
    private class TagMapper(private val model: ListPresenter) :
        Function<AlgorithmTagDeleted, Observable<ObservableWrapper>> {
        /**
         * Assumes the current model is a ListModel; otherwise the cast throws. For rows [header,
         * tag 5, tag 7, tag 5] and deleted id 5, positions [1, 3] are emitted. With no match,
         * nothing is emitted and the list stays unchanged.
         */
        override fun apply(t: AlgorithmTagDeleted): Observable<ObservableWrapper> {
            return ((model.currentModel() as ListModel).items.map { it.currentState() })
                .mapIndexed { index, item ->
                    index to (item is TagItemState && item.id == t.id)
                }
                .filter {
                    it.second
                }
                .map { it.first }
                .takeIf {
                    it.isNotEmpty()
                }?.let {
                    Observable.just(ObservableWrapper(it))
                } ?: Observable.empty()

        }

    }
}
