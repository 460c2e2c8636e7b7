/*
 * Declares ApiDefaults, an empty object with no members in app.api.
 */
package app.api

object ApiDefaults
