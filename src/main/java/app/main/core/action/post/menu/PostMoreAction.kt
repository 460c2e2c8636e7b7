/*
 * Exposes app.post.actions.PostMoreAction from this menu package under the same name.
 */
package app.main.core.action.post.menu

typealias PostMoreAction = app.post.actions.PostMoreAction
