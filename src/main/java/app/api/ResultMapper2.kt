package app.api

import app.model.topic.PostTagModel
import app.flow.callMap
import io.reactivex.functions.Function as RxFunction

/**
 * Maps the incoming list, together with the captured fields, into a [NormalPostRequest] and
 * passes it to [callMap].
 */
class ResultMapper2(
  private val metadata: Map<String, Any?>,
  private val puzzle: Int,
  private val title: String,
  private val options: Map<String, Any?>,
  private val extras: Map<String, Any?>,
  private val tags: List<Any?>,
  private val members: List<Any?>,
  private val rewards: List<Any?>,
  private val status: PostTagModel,
  private val description: String,
) : RxFunction<Any, Any> {
  override fun apply(input: Any): Any {
    // The incoming list is sent unchanged as scrambles. Input must be a List, or the cast throws.
    val urls = input as List<*>
    // Only metadata feeds the payload; it supplies algLists, caseIds and notes.
    val payload = AlgorithmPayloadBuilder.buildPayload(metadata)

    // Returns whatever callMap produces for this request, not the request itself.
    return NormalPostRequest(
      puzzle = puzzle,
      title = title,
      scrambles = urls,
      options = options,
      extras = extras,
      tags = tags,
      members = members,
      algLists = payload.algorithms,
      caseIds = payload.tags,
      notes = payload.notes,
      rewards = rewards,
      status = status,
      description = description,
    )
    .callMap()
  }
}
