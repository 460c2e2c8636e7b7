package app.puzzle.timer.core.context

/** The running application (see app.post.images.application). */
val application get() = app.post.images.application
