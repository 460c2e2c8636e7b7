/*
 * Case view model for a custom case. It packs the case, its data, list position and group id into
 * one AlgorithmCaseItem, which is passed to CaseViewModel.
 */
package app.algorithm.view

import app.box.casestats.CaseViewModel
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

class CustomCaseViewModel(case: AlgorithmCase, data: AlgorithmData, position: Int, groupId: String) :
    CaseViewModel<AlgorithmCaseItem>(AlgorithmCaseItem(case, data, position, groupId))
