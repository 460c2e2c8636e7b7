/*
 * Marks an item state that holds no data at all.
 */
package app.picker.image

import app.store2.ViewModelState

class EmptyItemModel(): ViewModelState
