/*
 * Requests the next page; ignored while a refresh or load is running.
 */
package app.store.list

object LoadRequestEvent: ListEventBase()
