/*
 * Singleton view action with no payload, so every dispatch uses the same instance.
 */
package app.event

import app.store2.ViewAction

object BackEvent2 : ViewAction
