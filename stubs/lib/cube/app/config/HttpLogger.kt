// Stand-in for HttpLogger of lib.cube.app.config, the maker's own library (not served): the HTTP logger the app registers with NetworkConfig.
// Nothing in this build calls a member of it, so it has none.
package lib.cube.app.config

object HttpLogger
