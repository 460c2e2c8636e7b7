/*
 * A case view model whose state is an AlgorithmTitleModel built from the given case and algorithm
 * data.
 */
package app.box.casestats

import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

class AlgorithmViewModel(
    case: AlgorithmCase,
    algorithmData: AlgorithmData
) : CaseViewModel<AlgorithmTitleModel>(
    AlgorithmTitleModel(
        case,
        algorithmData
    )
)
