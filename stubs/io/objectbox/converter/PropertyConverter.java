// Stand-in for ObjectBox's io.objectbox.converter.PropertyConverter; used on Arm, where no native library is served.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
