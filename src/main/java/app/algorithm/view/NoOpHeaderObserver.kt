/*
 * A header observer that ignores every AlgorithmCase2 it receives. It fills a callback slot where
 * no reaction is wanted.
 */
package app.algorithm.view

import app.flow.algorithm.AlgorithmCase2

object NoOpHeaderObserver : (AlgorithmCase2) -> Unit {
    override fun invoke(p1: AlgorithmCase2) {

    }
}
