// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
