/*
 * Builds the "checkColorUpload" API request, which carries a count and a version.
 */
package app.api

class CheckColorUploadRequest(
      count: Long,
      version: Int
) : ApiRequest("checkColorUpload", mapOf(
      "count" to count,
      "version" to version
))
