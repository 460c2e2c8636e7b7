/*
 * DataEvent carrying a production id; equality compares that id.
 */
package app.post.images

data class ShowPostProduction(
  val productionId: String
) : DataEvent()
