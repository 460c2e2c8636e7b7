package app.flow.algorithm

import app.cube.base.BaseRegister

/**
 * Reads a case serialization back into its model, thumbnail case and extras; null when
 * ModelFactory cannot read it.
 */
object CaseParser {
    fun parse(serialization: String): CaseModel? = ModelFactory.create(serialization)
}

/**
 * The painted model of the case.
 */
val CaseModel.register: BaseRegister<*, *>
    get() = model

/**
 * The thumbnail case, which picks the view that draws the case and its aspect ratio.
 */
val CaseModel.algorithm: AlgorithmCase2
    get() = thumbnail
