// Stand-in for IceUIConfig of lib.cube.app.config, the maker's own library (not served): the UI settings the app registers with BaseView.
// Nothing in this build calls a member of it, so it has none.
package lib.cube.app.config

object IceUIConfig
