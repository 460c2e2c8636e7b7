/*
 * Makes app.storage.IdGenerator, which builds 20-character random ids, reachable under this
 * package's name.
 */
package app.storage.link.id

typealias IdGenerator = app.storage.IdGenerator
