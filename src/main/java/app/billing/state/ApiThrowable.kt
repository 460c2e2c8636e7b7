/*
 * Makes the app.api.error ApiThrowable object reachable from app.billing.state.
 */
package app.billing.state

typealias ApiThrowable = app.api.error.ApiThrowable
