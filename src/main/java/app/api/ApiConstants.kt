/*
 * Declares an empty singleton object; it has no members and no state.
 */
package app.api

object ApiConstants
