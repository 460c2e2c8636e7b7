/*
 * Stores a List<String> as JSON the same way ListConverter does, except that an empty list is
 * written as an empty string instead of a JSON array.
 */
package com.milerix.app.box

import app.api.GsonHolder
import io.objectbox.converter.PropertyConverter

class ListEmptyConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        // Only a non-null empty list takes this branch. A null list is handed to Gson unchanged.
        if (entityProperty?.isEmpty() == true) return ""
        return GsonHolder.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return try {
            // A null column parses as an empty array, and any exception from Gson yields an empty
            // list.
            GsonHolder.gson.fromJson(databaseValue ?: "[]", ListEmptyTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
