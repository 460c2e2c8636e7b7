/*
 * Turns a map of puzzle color algorithms into a PostContentBundle for posting. It makes one
 * serialized entry per map key, and collects the tag and note items found inside every algorithm,
 * keeping each id once.
 */
package app.api

import app.algorithm.ColorFingerItem
import app.algorithm.NoteItem
import app.model.topic.AlgorithmNormalPostData
import app.model.topic.PostAlgorithmNoteModel
import app.model.topic.PostAlgorithmTagModel
import app.model.topic.PostContentBundle
import app.puzzle.color.PuzzleColorAlgorithm

object AlgorithmPayloadBuilder {
    fun buildPayload(colorAlgorithms: Map<String, PuzzleColorAlgorithm>): PostContentBundle {
        // Each entry keeps the map key as its id and serializes the color against that entry's own
        // puzzle.
        val algorithms = colorAlgorithms.map {
            AlgorithmNormalPostData(
                id = it.key,
                serialization = it.value.color.toJson(it.value.puzzle)
            )
        }
        val algorithmTagMap = mutableListOf<PostAlgorithmTagModel>()
        val algorithmNoteMap = mutableListOf<PostAlgorithmNoteModel>()

        // Items from all algorithms are walked in map iteration order, so when two items share an
        // id the first one seen wins. Items that are neither ColorFingerItem nor NoteItem are
        // dropped.
        colorAlgorithms.values.flatMap {
            it.color.algorithms
        }.forEach { item ->
            when (item) {
                is ColorFingerItem -> {
                    // For example, tag items with ids a, b, a produce two tag models, a and b.
                    if (algorithmTagMap.map { it.id }.contains(item.id).not()) {
                        algorithmTagMap += PostAlgorithmTagModel(
                            id = item.id,
                            puzzle = item.order,
                            name = item.name,
                            algorithm = item.origin,
                            remark = item.description,
                            serialization = item.serialization,
                            color = item.color
                        )
                    }
                }
                is NoteItem -> {
                    // Notes are deduplicated in their own list, so a tag and a note may share an
                    // id.
                    if (algorithmNoteMap.map { it.id }.contains(item.id).not()) {
                        algorithmNoteMap += PostAlgorithmNoteModel(
                            id = item.id,
                            note = item.note,
                            description = item.description,
                            puzzle = item.puzzle,
                            color = item.color
                        )
                    }
                }
            }
        }
        val metaModel = PostContentBundle(
            algorithms = algorithms,
            tags = algorithmTagMap,
            notes = algorithmNoteMap
        )
        return metaModel
    }
}
