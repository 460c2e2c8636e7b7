/*
 * Mutable state of one list row: its id, label text, value and index.
 */
package app.ui.items

import app.store2.ViewModelState

open class ItemModel<T : Any?>(var id: String, @JvmField val text: String, @JvmField var value: T,
                               val index: Int
) : ViewModelState
