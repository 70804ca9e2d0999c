/** Stand-in for Cloud Storage's upload task (not served here): only its snapshot type is used. */
package com.google.firebase.storage;

public final class UploadTask {
    private UploadTask() {
    }

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
