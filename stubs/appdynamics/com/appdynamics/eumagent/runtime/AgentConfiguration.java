// Stand-in for the AppDynamics mobile agent (not served by the registry): the agent's settings.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

/** What Instrumentation.start is given: the app key, context, collector and logging settings. */
public final class AgentConfiguration {
    public final String appKey;
    public final Context context;
    public final boolean compileTimeInstrumentationCheck;
    public final boolean autoInstrument;
    /**
     * Both URLs are only held here: this stub's Instrumentation.start uses appKey alone, unlike
     * the AppDynamics agent, which posts its beacons to the collector URL.
     */
    public final String collectorURL;
    public final String screenshotURL;
    public final int loggingLevel;

    private AgentConfiguration(Builder b) {
        appKey = b.appKey;
        context = b.context;
        compileTimeInstrumentationCheck = b.compileTimeInstrumentationCheck;
        autoInstrument = b.autoInstrument;
        collectorURL = b.collectorURL;
        screenshotURL = b.screenshotURL;
        loggingLevel = b.loggingLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private Context context;
        private boolean compileTimeInstrumentationCheck = true;
        private boolean autoInstrument = true;
        private String collectorURL;
        private String screenshotURL;
        private int loggingLevel;

        public Builder withAppKey(String appKey) { this.appKey = appKey; return this; }
        public Builder withContext(Context context) { this.context = context; return this; }
        public Builder withCompileTimeInstrumentationCheck(boolean check) { this.compileTimeInstrumentationCheck = check; return this; }
        public Builder withAutoInstrument(boolean autoInstrument) { this.autoInstrument = autoInstrument; return this; }
        public Builder withCollectorURL(String url) { this.collectorURL = url; return this; }
        public Builder withScreenshotURL(String url) { this.screenshotURL = url; return this; }
        public Builder withLoggingLevel(int level) { this.loggingLevel = level; return this; }

        public AgentConfiguration build() {
            if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("AppDynamics app key is required");
            return new AgentConfiguration(this);
        }
    }
}
