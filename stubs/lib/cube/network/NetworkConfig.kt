// Stand-in for NetworkConfig of lib.cube.network, the maker's own library (not served): the
// settings the app hands that library's HTTP layer at start. No code in this build makes HTTP
// calls through that library, so the settings are only held.
package lib.cube.network

import com.google.gson.Gson

object NetworkConfig {
    var gson: Gson? = null
    var globalService: Any? = null
    var headerProvider: Any? = null
    var errorHandler: Any? = null
    var logger: Any? = null
}
