/*
 * Adds whether the case is learned, which is true only at a progress of exactly 100.
 */
package app.box.casestats

import app.glide.getCaseProgress
import com.milerix.app.box.AlgorithmCase

class LearnedCaseModel(algorithmCase: AlgorithmCase) : CaseModel(algorithmCase) {

    var learned: Boolean = algorithmCase.getCaseProgress() == 100

}
