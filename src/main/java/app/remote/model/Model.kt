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

  /**
   * Whether the model is post data; message models report false.
   */
  fun isPostData(): Boolean = isRestricted()

  fun toMap(pair: Pair<String, Any>? = null): Map<String, Any?> = reflectFields(this, pair)
}
