package app.box.casestats

import com.milerix.app.box.Solve

/**
 * The session the solve belongs to.
 */
fun Solve.sessionId(): String = sessionId

/**
 * The algorithm case the solve was timed for.
 */
fun Solve.caseId(): String = algorithmCaseId
