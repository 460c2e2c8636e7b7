package app.api.model.topic

/** The algorithms, tags and notes sent with a post. */
typealias AlgorithmPayload = app.model.topic.PostContentBundle
