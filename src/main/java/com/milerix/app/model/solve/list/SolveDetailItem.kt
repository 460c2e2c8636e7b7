/*
 * Gives app.solve.input.option's SolveDetailItem the same name in this package.
 */
package com.milerix.app.model.solve.list

typealias SolveDetailItem = app.solve.input.option.SolveDetailItem
