// Stand-in for Cloud Firestore's SetOptions (firebase-firestore, not served here): a set() that
// merges into the stored document instead of replacing it.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class SetOptions {
    private final List<String> fields; // null: all fields given

    private SetOptions(List<String> fields) {
        this.fields = fields;
    }

    public static SetOptions merge() {
        return new SetOptions(null);
    }

    public static SetOptions mergeFields(String... fields) {
        return new SetOptions(Arrays.asList(fields));
    }

    public static SetOptions mergeFields(List<String> fields) {
        return new SetOptions(new ArrayList<>(fields));
    }

    /** The fields to merge: empty means every field of the data. */
    List<String> fieldsOrAll(Map<String, Object> data) {
        return fields == null ? new ArrayList<String>() : fields;
    }
}
