/*
 * Gives app.ui.items.title's TitleViewModel the name SolveTitleModel here.
 */
package com.milerix.app.items.solve

typealias SolveTitleModel = app.ui.items.title.TitleViewModel
