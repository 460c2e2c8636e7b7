// Stand-in for ObjectBox's io.objectbox.exception.DbException; used on Arm, where no native library is served.
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
