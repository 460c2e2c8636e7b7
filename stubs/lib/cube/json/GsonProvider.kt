// Stand-in for GsonProvider of lib.cube.json, the maker's own library (not served): makes the Gson
// instance the app hands to NetworkConfig.
package lib.cube.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    fun create(): Gson = GsonBuilder().create()
}
