/*
 * A list item view model for algorithm case data. Its state is an ItemCaseAlgorithmModel holding
 * an id, a parsed AlgorithmList and a remark.
 */
package app.algorithm.view

import app.algorithm.AlgorithmList
import app.store2.ViewModelState
import app.store.list.ItemViewModel
import com.milerix.app.box.AlgorithmData

/**
 * Both public constructors end up here, wrapping their values in an ItemCaseAlgorithmModel.
 */
class AlgorithmDataModel private constructor
    (val model: ItemCaseAlgorithmModel) : ItemViewModel<ViewModelState>() {

    constructor(id: String, algorithm: AlgorithmList, remark: String) :
            this(ItemCaseAlgorithmModel(id, algorithm, remark))

    // Uses the data's caseId as the id and parses its stored serialization with
    // AlgorithmList.fromJson.
    constructor(data: AlgorithmData) : this(
            ItemCaseAlgorithmModel(data.caseId,
                    AlgorithmList.fromJson(data.serialization), data.remark))

    // Returns the model field itself, so every read of the initial state gets the same object.
    override fun initialState(): ViewModelState {
        return model
    }
}
