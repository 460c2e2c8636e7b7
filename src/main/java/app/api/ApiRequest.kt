package app.api

/** Describes a function call by its name and the arguments to pass to it. */
open class ApiRequest(
    val function: String,
    val arguments: Map<String, Any?>?
)
{
    /**
     * The name of the function the request calls.
     */
    val name: String
        get() = function

    /**
     * The arguments the request passes to its function.
     */
    val data: Map<String, Any?>?
        get() = arguments
}
