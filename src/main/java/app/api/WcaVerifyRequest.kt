/*
 * Describes a wcaVerify function call that sends the given id as wca_id.
 */
package app.api

class WcaVerifyRequest(
        wcaId: String
) : ApiRequest(
        function = "wcaVerify",
        arguments = mapOf("wca_id" to wcaId)
)
