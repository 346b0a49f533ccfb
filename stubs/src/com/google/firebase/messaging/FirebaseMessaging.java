// Stand-in for Firebase Cloud Messaging: a topic subscribed to is kept; no server is asked.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    /**
     * Returns nothing, while the real call returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
