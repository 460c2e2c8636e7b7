package app.algorithmlist

import androidx.recyclerview.widget.RecyclerView
import app.event.FeatureFlags
import app.event.LastFetchedSetting
import app.event.Setting
import app.feed.list.BaseListFragment
import app.storage.Prefs
import app.store.list.ItemViewModel

// The names the algorithm lists give members of the list fragment, its items and settings.

val BaseListFragment<*>.items: List<ItemViewModel<*>>
    get() = getItems()

val BaseListFragment<*>.recyclerView: RecyclerView
    get() = getRecyclerView()

/**
 * The item's current model.
 */
val ItemViewModel<*>.data
    get() = currentModel

fun FeatureFlags.isEnabled(key: String): Boolean = isFlagEnabled(key)

val Setting.Companion.lastFetched: LastFetchedSetting
    get() = LastFetchedSetting

var <T> Prefs<T>.value: T
    get() = get()
    set(value) {
        set(value)
    }
