// Stand-in for the AppDynamics mobile agent (not served by the registry): start and the event record.
package com.appdynamics.eumagent.runtime;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The agent: start() takes the configuration; from then on network requests and screen events are
 * recorded here (the newest MAX_EVENTS), where a collector would be sent them. Nothing leaves the device.
 */
public final class Instrumentation {
    public static final int MAX_EVENTS = 500;
    public static volatile boolean initializationStarted;
    public static volatile boolean isTraceparentHeaderEnabled;
    private static volatile AgentConfiguration configuration;
    private static final List<String> events = new ArrayList<>();

    private Instrumentation() {}

    public static void start(AgentConfiguration config) {
        configuration = config;
        initializationStarted = true;
        record("agent started for " + config.appKey);
    }

    public static AgentConfiguration getConfiguration() {
        return configuration;
    }

    /** A tracker for one request to url; its reportDone() records the request. */
    public static HttpRequestTracker beginHttpRequest(URL url) {
        return new HttpRequestTracker(url);
    }

    static void record(String event) {
        if (!initializationStarted) return;
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_EVENTS) events.remove(0);
        }
    }

    /** The events recorded since start, oldest first. */
    public static List<String> recordedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
