/*
 * Builds a list screen driven by a search field, with auto-loading turned off. After the inherited
 * setup it themes the search field and close button. It then turns query text into a Refresh event
 * on the CachedListPresenter whenever onQueryChanged returns true. Views are fetched through an id
 * cache that is created on first use.
 */
package com.milerix.app.ui.base

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import com.milerix.app.R
import app.list.request.CachedListPresenter
import app.store.list.Refresh
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import app.core.util.extractWords
import app.core.util.setImageAccentColor
import app.flow.subscribeThemeDefault
import java.util.HashMap

abstract class BaseSearchListActivity<M> : com.milerix.middleware.ui.BaseRequestListActivity<M>() {

    override val layoutId: Int
        get() = R.layout.activity_search_topic

    override fun initData(arguments: Bundle?) {
        super.initData(arguments)
        // Recolours the search text, hint and close button with the current theme's colours; the
        // field is also set to capitalise sentences.
        subscribeThemeDefault {
            val searchView = findViewCached(R.id.searchView) as SearchView

            val searchEditText = searchView.findViewById<View>(R.id.search_src_text) as? EditText
            if (searchEditText != null) {
                searchEditText.setHintTextColor(secondaryTextColor)
                searchEditText.setTextColor(primaryTextColor)
                searchEditText.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            }

            val closeButton = (findViewCached(R.id.searchView) as SearchView).findViewById<View>(R.id.search_close_btn) as? ImageView
            closeButton?.setImageAccentColor(primaryTextColor)
        }

        val view: View? = findViewCached(R.id.searchView)
        (view as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                // Reads the whole query from the view instead of the callback argument; a submit
                // refreshes only when the extracted words are empty, so clearing the search is
                // handled here.
                val search = (findViewCached(R.id.searchView) as SearchView).query.toString().extractWords()
                if (search.isEmpty()) {
                    if (onQueryChanged("")) (getModel() as CachedListPresenter<*>).events.onNext(Refresh)
                }
                return true
            }

            override fun onQueryTextChange(text: String?): Boolean {
                val result = text?.extractWords() ?: ""
                // A null text becomes an empty string, and empty results are ignored here, so an
                // emptied field reaches onQueryChanged only through submit.
                if (result.isNotEmpty()) {
                    if (onQueryChanged(result)) (getModel() as CachedListPresenter<*>).events.onNext(Refresh)
                }
                return true
            }

        })

        (findViewCached(R.id.searchView) as SearchView).isIconified = false
        (findViewCached(R.id.searchView) as SearchView).setQuery("", false)
    }

    abstract fun onQueryChanged(query: String): Boolean

    /**
     * The rows of the list as the presenter currently holds them.
     */
    val items: List<ItemViewModel<out ViewModelState>>
        get() = getModelItems()

    /**
     * The list's presenter, whose request takes the query.
     */
    val presenter: Lazy<CachedListPresenter<*>> = lazy { getModel() as CachedListPresenter<*> }

    override fun isAutoLoad(): Boolean {
        return false
    }

    /**
     * Filled by findViewCached; an entry holding null counts as a miss, so that id is looked up
     * again on the next call.
     */
    var viewCache: HashMap<Int, View?>? = null

    open fun findViewCached(@IdRes resId: Int): View? {
        viewCache?.let {
            var view: View? = it[resId]
            if (view == null) {
                view = findViewById(resId)
                it[resId] = view
            }
            return view
        }
        // First call only: creates the map and retries, which then takes the cached path.
        viewCache = HashMap()
        return findViewCached(resId)
    }
}
