/*
 * Gson type token used to parse JSON into a list of untyped rows.
 */
package app.algorithm

import com.google.gson.reflect.TypeToken

class AlgorithmListType : TypeToken<List<List<Any>>>()
