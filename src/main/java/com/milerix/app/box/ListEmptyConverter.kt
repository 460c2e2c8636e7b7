package com.milerix.app.box

import app.core.api.GsonProvider
import io.objectbox.converter.PropertyConverter

class ListEmptyConverter : PropertyConverter<List<String>, String> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        // An empty list is stored as an empty string rather than "[]".
        if (entityProperty?.isEmpty() == true) return ""
        return GsonProvider.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return try {
            GsonProvider.gson.fromJson(databaseValue ?: "[]", ListEmptyTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
