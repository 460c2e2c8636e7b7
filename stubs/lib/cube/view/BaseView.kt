// Stand-in for BaseView of lib.cube.view, the maker's own library (not served): where the app
// registers its premium gate and UI settings at start. The library's views that read them are not
// part of this build, so they are only held.
package lib.cube.view

object BaseView {
    var vipGuard: Any? = null
    var uiConfig: Any? = null
}
