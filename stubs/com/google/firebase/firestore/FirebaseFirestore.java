/**
 * Stand-in for Cloud Firestore (not served here): documents kept in this process by collection and
 * id, each stored as a JSON copy of the object that was set.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    static final Gson GSON = new Gson();
    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return FirebaseApp.service(FirebaseFirestore.class, FirebaseFirestore::new);
    }

    public CollectionReference collection(String path) {
        Map<String, JsonObject> documents = collections.get(path);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(path, documents);
        }
        return new CollectionReference(documents);
    }
}
