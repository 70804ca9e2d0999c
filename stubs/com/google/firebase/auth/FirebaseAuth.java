/**
 * Stand-in for Firebase Authentication, a sign-in service (not served here): it keeps the email and
 * password accounts and the signed-in user in this process.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike Firebase, accounts live in memory and every task returns already complete. No minimum
 * password length is checked, and failures are plain Exceptions rather than Firebase's exception
 * types.
 */
public class FirebaseAuth {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return FirebaseApp.service(FirebaseAuth.class, FirebaseAuth::new);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase();
        if (users.containsKey(key)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        passwords.put(key, password);
        users.put(key, new FirebaseUser(UUID.randomUUID().toString(), email.trim()));
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase();
        if (!users.containsKey(key)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(key).equals(password)) {
            return Tasks.forException(new Exception("The password is invalid."));
        }
        currentUser = users.get(key);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
