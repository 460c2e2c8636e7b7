/*
 * A list item for one algorithm case. It hands the case's content id, serialization, thumbnail
 * type and data to CaseModel, and adds a list position and a changeable group id.
 */
package app.algorithm.view

import app.box.casestats.CaseModel
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

class AlgorithmCaseItem(ac: AlgorithmCase,
                        data: AlgorithmData,
                        val position: Int,
                        var groupId: String) : CaseModel(ac.contentId, ac.serialization, ac.thumbnailType, data)
