/*
 * Describes an importSolve function call that passes the platform number unchanged.
 */
package app.api

class ImportSolveRequest(
        platform: Int
) : ApiRequest(
        function = "importSolve",
        arguments = mapOf("platform" to platform)
)
