// Stand-in for ObjectBox's io.objectbox.converter.NullToEmptyStringConverter; used on Arm, where no native library is served.
package io.objectbox.converter;

/** Reads a missing (null) stored string as "", writes the string as it is. */
public class NullToEmptyStringConverter implements PropertyConverter<String, String> {
    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return entityProperty;
    }

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? "" : databaseValue;
    }
}
