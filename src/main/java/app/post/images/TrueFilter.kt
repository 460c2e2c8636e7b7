/*
 * Makes app.premium.TrueFilter importable from app.post.images under the same name.
 */
package app.post.images

typealias TrueFilter = app.premium.TrueFilter
