/** Stand-in for a Firestore collection (not served here). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final Map<String, JsonObject> documents;

    CollectionReference(Map<String, JsonObject> documents) {
        this.documents = documents;
    }

    /** A reference under a new random id; nothing is written until set. */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(documents.values())));
    }
}
