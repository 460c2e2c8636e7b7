package app.algorithm.sync

/** Deleting a tag by id, as the tag rows ask for it. */
typealias DeleteAlgorithmTagRequest = DeleteTag

/** Setting a tag's color by id, as the tag rows ask for it. */
typealias ModifyAlgorithmTagRequest = AlgorithmTagTask
