/*
 * Gives SolveScrambleCopyAdapter the name SolveScrambleDelegate in this package.
 */
package com.milerix.app.items.solve

typealias SolveScrambleDelegate = app.solve.detail.SolveScrambleCopyAdapter
