/**
 * Stand-in for Firebase Cloud Messaging (not served here): it records the topic subscriptions in the
 * application's "firebase_messaging" preferences under "topics"; no message is delivered.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.service(FirebaseMessaging.class, FirebaseMessaging::new);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return update(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return update(topic, false);
    }

    private Task<Void> update(String topic, boolean subscribed) {
        SharedPreferences prefs = FirebaseApp.context().getSharedPreferences("firebase_messaging", 0);
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        if (subscribed) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        prefs.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }
}
