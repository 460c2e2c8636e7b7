package app.dragdrop

/** DragDropViewHolder under the name its callers import. */
typealias DragDropViewHolder = app.dragdrop.DragDropAdapter.DragDropViewHolder
