// Stand-in for com.google.firebase.messaging.FirebaseMessaging. The real client needs the maker's
// Firebase project and Google's push service, so this plain stand-in only keeps the topic
// subscriptions that the app asks for (MainActivity), readable by tests.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    static final FirebaseMessaging instance = new FirebaseMessaging();

    final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /**
     * The topics subscribed now, in the order they were first subscribed.
     */
    public Set<String> getTopics() {
        return Collections.unmodifiableSet(topics);
    }
}
