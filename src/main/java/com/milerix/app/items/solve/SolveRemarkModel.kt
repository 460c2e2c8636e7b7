/*
 * Gives app.solve.detail's SolveRemarkModel the same name in this package.
 */
package com.milerix.app.items.solve

typealias SolveRemarkModel = app.solve.detail.SolveRemarkModel
