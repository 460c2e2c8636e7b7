/*
 * Each overload casts its model to Model so the call binds to the general reflectFields; without
 * the cast, Kotlin would pick the same overload again and recurse without end. The pair goes
 * through unchanged.
 */
package app.flow

import app.remote.model.Model
import app.puzzle.model.AlgorithmCaseModel
import app.puzzle.model.AlgorithmCaseUpdateModel
import app.puzzle.model.AlgorithmGroupModel
import app.puzzle.model.AlgorithmGroupUpdateModel
import app.puzzle.model.AlgorithmNoteModel

/*
 * The algorithm models write their fields into a map the caller may still change: the same fields
 * reflectFields gives, in a mutable copy.
 */

fun reflectFields(model: AlgorithmCaseModel, pair: Pair<String, Any>?): MutableMap<String, Any?> =
    reflectFields(model as Model, pair).toMutableMap<String, Any?>()

/**
 * toMutableMap builds a new map, so the caller's edits never reach the map reflectFields returned.
 */
fun reflectFields(model: AlgorithmCaseUpdateModel, pair: Pair<String, Any>?): MutableMap<String, Any?> =
    reflectFields(model as Model, pair).toMutableMap<String, Any?>()

/**
 * Group models follow the same cast-then-copy path as the case models.
 */
fun reflectFields(model: AlgorithmGroupModel, pair: Pair<String, Any>?): MutableMap<String, Any?> =
    reflectFields(model as Model, pair).toMutableMap<String, Any?>()

fun reflectFields(model: AlgorithmGroupUpdateModel, pair: Pair<String, Any>?): MutableMap<String, Any?> =
    reflectFields(model as Model, pair).toMutableMap<String, Any?>()

fun reflectFields(model: AlgorithmNoteModel, pair: Pair<String, Any>?): MutableMap<String, Any?> =
    reflectFields(model as Model, pair).toMutableMap<String, Any?>()
