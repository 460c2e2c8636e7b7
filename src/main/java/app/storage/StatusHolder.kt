/*
 * Wraps a single Result value in a read-only status property.
 */
package app.storage

import app.result.Result

class StatusHolder(status: Result) {
    val status: Result = status
}
