/** Stand-in for a Firestore document snapshot (not served here); the data is null when none exists. */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, type);
    }

    public String getString(String field) {
        JsonElement value = data == null ? null : data.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
