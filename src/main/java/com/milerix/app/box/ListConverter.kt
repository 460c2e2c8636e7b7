/*
 * Lets ObjectBox store a List<String> property as a JSON array string using the shared Gson
 * instance, and parse it back on load.
 */
package com.milerix.app.box

import app.api.GsonHolder
import io.objectbox.converter.PropertyConverter

class ListConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        // A null list is saved as an empty JSON array, so the column never holds null.
        return GsonHolder.gson.toJson(entityProperty ?: emptyList<String>())
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return try {
            // A null column reads as an empty list, and malformed JSON falls through to the catch.
            GsonHolder.gson.fromJson(databaseValue ?: "[]", ListTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
