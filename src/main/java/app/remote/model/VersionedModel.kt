/*
 * Adds a version number, a last-updated timestamp and a deleted flag to ModelWithId.
 */
package app.remote.model

import com.google.firebase.Timestamp

interface VersionedModel : ModelWithId {
  val version: Int
  val updated: Timestamp?
  val deleted: Boolean
}
