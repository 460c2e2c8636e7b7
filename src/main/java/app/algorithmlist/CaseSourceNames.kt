package app.algorithmlist

import app.algorithm.dao.AlgorithmCaseDao
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.box.AlgorithmData

/**
 * The case with this id, or null.
 */
operator fun AlgorithmCaseDao.get(caseId: String): AlgorithmCase? = findById(caseId)

/**
 * The key a case's selection refers to its algorithms by.
 */
val AlgorithmData.caseKey: String
    get() = sid
