/*
 * Carries the List<String> generic type that ListEmptyConverter passes to Gson.
 */
package com.milerix.app.box

import com.google.gson.reflect.TypeToken

class ListEmptyTypeToken : TypeToken<List<String>>()
