/*
 * Request for the checkBriveRiaUpload callable function, carrying a count and version.
 */
package app.api

class CheckBriveRiaUploadRequest(
	count: Long,
	version: Int,
) : ApiRequest(
	function = "checkBriveRiaUpload",
	arguments = mapOf(
		"count" to count,
		"version" to version
	)
)
