/*
 * Builds an ApiRequest for followProduction with the id sent as production_id.
 */
package app.api

class FollowProductionRequest(productionId: String): ApiRequest(
    function = "followProduction",
    arguments = mapOf(
        "production_id" to productionId
    )
)
