// Stand-in for Firebase Cloud Messaging: d() is the instance, j() turns auto-init on or off and
// k() subscribes to a topic, which it keeps; no server is asked.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging d() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void j(boolean enabled) {
    }

    public void k(String topic) {
        topics.add(topic);
    }
}
