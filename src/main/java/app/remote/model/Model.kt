package app.remote.model

import app.flow.reflectFields

/**
 * Base for remote models.
 */
interface Model {

  /**
   * Defaults to false unless a model overrides it.
   */
  fun isRestricted(): Boolean
    = false

  fun toMap(pair: Pair<String, Any>? = null): Map<String, Any?> = reflectFields(this, pair)
}
