/*
 * Holds the tag editor's state: name, an optional color and the algorithm list. A null color means
 * ColorOrDefault uses the theme value, and the reducer mutates these vars in place.
 */
package app.ui.algorithm.settings

import app.algorithm.AlgorithmList
import app.store2.ViewModelState

data class CreateTagModel(var name: String = "", var color: Int? = null, var algorithms: AlgorithmList = AlgorithmList()) : ViewModelState
