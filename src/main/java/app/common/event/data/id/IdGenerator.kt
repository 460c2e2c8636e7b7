/*
 * app.storage.IdGenerator, also reachable as IdGenerator from this package.
 */
package app.common.event.data.id

typealias IdGenerator = app.storage.IdGenerator
