/*
 * Gives app.solve.detail's SolveDetailItem the name SolveSolutionItem here.
 */
package com.milerix.app.items.solve

typealias SolveSolutionItem = app.solve.detail.SolveDetailItem
