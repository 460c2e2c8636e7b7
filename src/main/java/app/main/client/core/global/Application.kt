package app.main.client.core.global

/** The running application (see app.post.images.application). */
val application get() = app.post.images.application
