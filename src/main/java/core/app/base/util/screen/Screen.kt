/*
 * Gives the screen width as ScreenUtils reports it, under this package.
 */
package core.app.base.util.screen

import app.feed.rx.ScreenUtils

fun screenWidth() = ScreenUtils.screenWidth()
