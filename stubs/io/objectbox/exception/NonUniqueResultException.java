// Stand-in for ObjectBox's io.objectbox.exception.NonUniqueResultException; used on Arm, where no native library is served.
package io.objectbox.exception;

public class NonUniqueResultException extends DbException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}
