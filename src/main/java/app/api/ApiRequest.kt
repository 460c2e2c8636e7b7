package app.api

/** Describes a function call by its name and the arguments to pass to it. */
open class ApiRequest(
    val function: String,
    val arguments: Map<String, Any?>?
)
