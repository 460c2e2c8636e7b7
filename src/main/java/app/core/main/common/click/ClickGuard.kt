/*
 * ClickGuard is app.text.span.ContentLinkSpan under another name, the same class.
 */
package app.core.main.common.click

typealias ClickGuard = app.text.span.ContentLinkSpan
