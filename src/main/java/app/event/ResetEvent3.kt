/*
 * Singleton ViewAction without data, so every reference is the same object.
 */
package app.event

import app.store2.ViewAction

object ResetEvent3 : ViewAction
