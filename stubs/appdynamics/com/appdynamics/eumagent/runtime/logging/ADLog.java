// Stand-in for the AppDynamics mobile agent (not served by the registry): the agent's own error log.
package com.appdynamics.eumagent.runtime.logging;

import android.util.Log;

public final class ADLog {
    private ADLog() {}

    public static void logAgentError(String message, Throwable t) {
        Log.e("AppDynamics", message, t);
    }
}
