/*
 * Another stateless singleton view action, carrying no data at all.
 */
package app.event

import app.store2.ViewAction

object EmptyEvent4 : ViewAction
