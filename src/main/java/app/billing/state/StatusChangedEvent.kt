/*
 * Event that wraps a StatusModel; its toString prints the label StatusChanged.
 */
package app.billing.state

import app.following.model.StatusModel

data class StatusChangedEvent(val status: StatusModel) {
    override fun toString(): String = "StatusChanged(status=$status)"
}
