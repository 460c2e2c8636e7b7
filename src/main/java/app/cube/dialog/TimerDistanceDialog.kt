/*
 * TimerSizeDialog under the name TimerDistanceDialog in this package.
 */
package app.cube.dialog

typealias TimerDistanceDialog = app.dialog.TimerSizeDialog
