package app.store.list

import app.store2.ViewAction

/**
 * Base of the events a list presenter handles itself
 */
abstract class ListEventBase : ViewAction
