/*
 * Gives app.solve.detail's SolutionTitleAdapter the name DefaultItemDelegate in this package.
 */
package com.milerix.app.items.common.content

typealias DefaultItemDelegate = app.solve.detail.SolutionTitleAdapter
