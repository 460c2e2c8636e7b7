/*
 * Makes app.api.error.ApiThrowable available under this package's name.
 */
package app.cube.data.api

typealias ApiThrowable = app.api.error.ApiThrowable
