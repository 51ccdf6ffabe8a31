// Stand-in for the AppDynamics mobile agent (not served by the registry): screen records from Compose.
package com.appdynamics.eumagent.runtime;

public final class InstrumentationBridge {
    private InstrumentationBridge() {}

    public static void screen(String route) {
        Instrumentation.record("screen " + route);
    }
}
