package app.algorithm.item

/** A tag row with its algorithm text. */
typealias TagAlgorithmModel = ItemTagModel
