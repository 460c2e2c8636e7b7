package com.milerix.app.ui.algorithm.create

import app.session.AlgorithmCatalog
import com.milerix.app.box.AlgorithmCase

/** Where a new case goes: set when an add-case cell of the session editor is tapped. */
private object CaseTarget {
    var groupId = ""
    var page = 0
}

/** The group a new case is added to. */
var AlgorithmCatalog.currentGroupId: String
    get() = CaseTarget.groupId
    set(value) {
        CaseTarget.groupId = value
    }

/** The same group, under the name the session editor sets it by. */
var AlgorithmCatalog.group: String
    get() = currentGroupId
    set(value) {
        currentGroupId = value
    }

/** The position in its group the tapped add-case cell stands at. */
var AlgorithmCatalog.page: Int
    get() = CaseTarget.page
    set(value) {
        CaseTarget.page = value
    }

/** A new case's category is its group. */
val AlgorithmCatalog.currentCategoryId: String get() = currentGroupId

/** A new case's set is the session (algorithm set) being edited. */
val AlgorithmCatalog.currentSetId: String get() = sessionId

/** The cases of every group, by group id. */
val AlgorithmCatalog.cases: Map<String, List<AlgorithmCase>> get() = casesByGroup

/** The category of a case: its group. */
var AlgorithmCase.categoryId: String
    get() = groupId
    set(value) {
        groupId = value
    }

/** The set of a case: its session. */
var AlgorithmCase.setId: String
    get() = sessionId
    set(value) {
        sessionId = value
    }
