package app.algorithm.edit

import app.algorithm.AlgorithmList
import app.store2.ViewModelState

/**
 * The algorithm being edited. The reducer changes list in place (Undo swaps in a new list);
 * while locked, no algorithm, prefix or suffix is added.
 */
class AlgorithmOrigin(var list: AlgorithmList, var locked: Boolean = false) : ViewModelState
