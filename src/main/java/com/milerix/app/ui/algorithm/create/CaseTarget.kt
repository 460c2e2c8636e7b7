package com.milerix.app.ui.algorithm.create

import app.session.AlgorithmCatalog
import com.milerix.app.box.AlgorithmCase

/** Where a new case goes: set when an add-case cell of the session editor is tapped. */
private object CaseTarget {
    var groupId = ""
    var page = ""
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

/** The set (page) of the group a new case is added to. */
var AlgorithmCatalog.currentSetId: String
    get() = CaseTarget.page
    set(value) {
        CaseTarget.page = value
    }

var AlgorithmCatalog.page: String
    get() = currentSetId
    set(value) {
        currentSetId = value
    }

/** A new case belongs to the session being edited. */
val AlgorithmCatalog.currentCategoryId: String get() = sessionId

/** The cases of every group, by group id. */
val AlgorithmCatalog.cases: Map<String, List<AlgorithmCase>> get() = casesByGroup

/** The session (category) a case belongs to. */
var AlgorithmCase.categoryId: String
    get() = sessionId
    set(value) {
        sessionId = value
    }

/** The set a case is listed under. */
var AlgorithmCase.setId: String
    get() = contentId
    set(value) {
        contentId = value
    }
