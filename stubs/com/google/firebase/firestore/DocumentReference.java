/** Stand-in for a Firestore document reference (not served here). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.Map;

public class DocumentReference {
    private final Map<String, JsonObject> documents;
    private final String id;

    DocumentReference(Map<String, JsonObject> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with a copy of the object's fields. */
    public Task<Void> set(Object data) {
        documents.put(id, FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject());
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        documents.remove(id);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(documents.get(id)));
    }
}
