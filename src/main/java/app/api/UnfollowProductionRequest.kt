/*
 * Calls unfollowProduction with the id of the production to unfollow.
 */
package app.api

class UnfollowProductionRequest(productionId: String) : ApiRequest(
  function = "unfollowProduction",
  arguments = mapOf(
    "production_id" to productionId
  )
)
