package app.algorithm.edit

import app.algorithm.AlgorithmItem
import app.algorithm.AlgorithmList
import app.algorithm.CustomFinger
import app.event.UpdateAlgorithm
import app.feed.list.BaseListFragment
import app.store.list.ItemViewModel
import puzzle.cube.notation.Notation

/** The item's notation. */
fun AlgorithmItem<*>.getAlgorithm(): Notation = algorithm

/** The list an algorithm's stored JSON describes; empty for null or empty input. */
fun AlgorithmList.Companion.parse(json: String?): AlgorithmList = fromJson(json)

/** The move whose finger changes. */
val UpdateAlgorithm.algorithm: CustomFinger
    get() = alg

/** The rows the list shows. */
fun BaseListFragment<*>.items(): List<ItemViewModel<*>> = getItems()
