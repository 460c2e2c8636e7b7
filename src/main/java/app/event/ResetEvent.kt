/*
 * Singleton ViewAction with no payload; all uses share one instance.
 */
package app.event

import app.store2.ViewAction

object ResetEvent : ViewAction
