/*
 * Singleton ViewAction with no data, usable wherever a ViewAction is expected.
 */
package app.event

import app.store2.ViewAction

object PlainViewAction : ViewAction
