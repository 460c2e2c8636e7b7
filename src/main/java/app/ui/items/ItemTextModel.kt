/*
 * Mutable state that holds an item's text content for TextExtractor.
 */
package app.ui.items

import app.store2.ViewModelState

data class ItemTextModel(var content: String) : ViewModelState
