/*
 * Carries the List<String> generic type that ListConverter passes to Gson.
 */
package com.milerix.app.box

import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<String>>()
