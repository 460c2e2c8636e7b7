/*
 * Turns the list of images emitted upstream into a post submission: the captured post fields and
 * the images form a NormalPostRequest, whose algorithms, tags and notes come from
 * AlgorithmPayloadBuilder applied to the algorithm map, and callMap sends it, yielding an
 * Observable of the result map.
 */
package app.api

import app.model.topic.PostTagModel
import app.flow.callMap
import app.model2.ImageModel
import app.puzzle.color.PuzzleColorAlgorithm
import io.reactivex.Observable
import io.reactivex.functions.Function as RxFunction

/**
 * Maps the incoming list, together with the captured fields, into a [NormalPostRequest] and
 * passes it to [callMap].
 */
class ResultMapper2(
  private val algorithms: Map<String, PuzzleColorAlgorithm>,
  private val type: Int,
  private val content: String,
  private val topicMap: Map<String, String>,
  private val userMap: Map<String, String>,
  private val topics: List<String>,
  private val atUsers: List<String>,
  private val contentIds: List<String>,
  private val postTag: PostTagModel?,
  private val productionId: String,
) : RxFunction<Any, Observable<Map<String, Any>>> {
  override fun apply(input: Any): Observable<Map<String, Any>> {
    // Only the List type is checked here; the element cast is unchecked, so other elements fail
    // later when read as ImageModel.
    @Suppress("UNCHECKED_CAST") val urls = input as List<ImageModel>
    // One payload supplies three separate request fields: algorithms, tags and notes.
    val payload = AlgorithmPayloadBuilder.buildPayload(algorithms)

    return NormalPostRequest(
      type = type,
      content = content,
      images = urls,
      topicMap = topicMap,
      userMap = userMap,
      topics = topics,
      atUsers = atUsers,
      algorithms = payload.algorithms,
      tags = payload.tags,
      notes = payload.notes,
      contentIds = contentIds,
      postTag = postTag,
      productionId = productionId,
    )
    .callMap()
  }
}
