/*
 * ListToObservableMapper3 is another name for ListToObservableMapper in the same package.
 */
package app.login

typealias ListToObservableMapper3 = app.login.ListToObservableMapper
