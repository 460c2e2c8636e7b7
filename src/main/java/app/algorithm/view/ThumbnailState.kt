/*
 * The changeable state behind a thumbnail list item: the case's serialization and its header case.
 */
package app.algorithm.view

import app.flow.algorithm.AlgorithmCase2
import app.store2.ViewModelState

class ThumbnailState(
        var serialization: String,
        var thumbnail: AlgorithmCase2
) : ViewModelState
