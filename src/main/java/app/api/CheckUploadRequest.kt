/*
 * Calls the checkUpload function with the given count and version as its arguments.
 */
package app.api

class CheckUploadRequest(count: Long, version: Int) : ApiRequest(
    function = "checkUpload",
    arguments = mapOf(
        "count" to count,
        "version" to version
    )
)
