package app.api

/**
 * Sends the id under production_id to the followProduction call.
 */
class FollowProductionRequest(productionId: String): ApiRequest(
    callName = "followProduction",
    params = mapOf(
        "production_id" to productionId
    )
)
