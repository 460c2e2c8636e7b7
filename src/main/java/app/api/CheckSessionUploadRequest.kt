/*
 * Request for the checkSessionUpload callable function, carrying a count and version.
 */
package app.api

class CheckSessionUploadRequest(
	count: Long,
	version: Int,
) : ApiRequest(
	function = "checkSessionUpload",
	arguments = mapOf(
		"count" to count,
		"version" to version
	)
)
