/**
 * Stand-in for Firebase's app registry (Firebase is not served here). It keeps one instance of each
 * Firebase service per running application, so a new application starts, as a new process would,
 * with fresh services.
 */
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FirebaseApp {
    private static Application application;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private FirebaseApp() {
    }

    /** The running application, which the services use for its files and content. */
    public static Application context() {
        return ActivityThread.currentApplication();
    }

    public static synchronized <T> T service(Class<T> type, Callable<T> create) {
        Application current = context();
        if (current != application) {
            services.clear();
            application = current;
        }
        Object service = services.get(type);
        if (service == null) {
            try {
                service = create.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
