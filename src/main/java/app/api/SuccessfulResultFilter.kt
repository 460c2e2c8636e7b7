package app.api

import app.model2.ImageModel

/**
 * Returns a list containing only elements for images with URL values from the given input
 * collection.
 */
object SuccessfulResultFilter : io.reactivex.functions.Function<Any, Any> {
  val instance get() = this

  override fun apply(input: Any): Any {
    // Every element must be an ImageModel, or the cast throws. Kept elements stay in order.
    val list = input as List<*>
    val result = ArrayList<Any?>()

    for (element in list) {
      if ((element as ImageModel).hasUrl()) {
        result.add(element)
      }
    }

    return result
  }
}
