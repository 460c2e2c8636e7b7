/*
 * Empty interface that only bounds the item type of MergedRequest.
 */
package app.request

interface ItemMapper<T, R> {
}
