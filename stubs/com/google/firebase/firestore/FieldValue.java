// Stand-in for Cloud Firestore's FieldValue (firebase-firestore, not served here): write-time
// transforms that the in-memory server resolves against the stored value when the write applies.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    enum Kind { DELETE, SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    final Kind kind;
    private final Object operand;

    FieldValue(Kind kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    private static final class Transform extends FieldValue {
        Transform(Kind kind, Object operand) {
            super(kind, operand);
        }
    }

    public static FieldValue delete() {
        return new Transform(Kind.DELETE, null);
    }

    public static FieldValue serverTimestamp() {
        return new Transform(Kind.SERVER_TIMESTAMP, null);
    }

    public static FieldValue increment(long l) {
        return new Transform(Kind.INCREMENT, l);
    }

    public static FieldValue increment(double d) {
        return new Transform(Kind.INCREMENT, d);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new Transform(Kind.ARRAY_UNION, FirestoreServer.normalize(Arrays.asList(elements)));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new Transform(Kind.ARRAY_REMOVE, FirestoreServer.normalize(Arrays.asList(elements)));
    }

    /** The value to store, given the value stored before (or null). */
    Object resolve(Object old) {
        switch (kind) {
            case SERVER_TIMESTAMP:
                // Takes the device clock at the moment the write applies; the real transform uses
                // the backend's commit time.
                return Timestamp.now();
            case INCREMENT: {
                Number by = (Number) operand;
                if (!(old instanceof Number)) return by;
                if (old instanceof Double || by instanceof Double) {
                    return ((Number) old).doubleValue() + by.doubleValue();
                }
                return ((Number) old).longValue() + by.longValue();
            }
            case ARRAY_UNION: {
                List<Object> out = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object o : (List<?>) operand) {
                    boolean present = false;
                    for (Object e : out) if (FirestoreServer.valuesEqual(e, o)) present = true;
                    if (!present) out.add(o);
                }
                return out;
            }
            case ARRAY_REMOVE: {
                List<Object> out = new ArrayList<>();
                if (old instanceof List) {
                    for (Object e : (List<?>) old) {
                        boolean removed = false;
                        for (Object o : (List<?>) operand) if (FirestoreServer.valuesEqual(e, o)) removed = true;
                        if (!removed) out.add(e);
                    }
                }
                return out;
            }
            default:
                return null;
        }
    }
}
