/*
 * Gives SpannedSelector a second name; both denote one type.
 */
package unnamed

typealias SpannedTextGetter = SpannedSelector
