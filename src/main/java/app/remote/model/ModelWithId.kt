/*
 * A Model that exposes a string id, which VersionedModel and UserLike build on.
 */
package app.remote.model

interface ModelWithId : Model {
  val id: String
}
