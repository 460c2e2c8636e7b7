/*
 * app.model2.ItemDetails, also reachable as UserDetail from this package.
 */
package app.core.base.model

typealias UserDetail = app.model2.ItemDetails
