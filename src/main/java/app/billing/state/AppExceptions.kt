/*
 * Gives two AppException types short top-level names in this package.
 */
package app.billing.state

typealias NetworkException = AppException.NetworkException

typealias NotSupportedException = AppException.NotSupportedException
