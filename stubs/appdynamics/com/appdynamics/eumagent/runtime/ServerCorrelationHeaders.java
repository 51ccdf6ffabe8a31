// Stand-in for the AppDynamics mobile agent (not served by the registry): correlation headers for requests.
package com.appdynamics.eumagent.runtime;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The headers that tie a device request to the server's trace. */
public final class ServerCorrelationHeaders {
    private static final SecureRandom random = new SecureRandom();

    private ServerCorrelationHeaders() {}

    /** Name to values; empty until the agent is started. */
    public static Map<String, List<String>> generate() {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        if (Instrumentation.initializationStarted) {
            headers.put("ADRUM", Collections.singletonList("isAjax:true"));
            headers.put("ADRUM_1", Collections.singletonList("isMobile:true"));
        }
        return headers;
    }

    /** One W3C traceparent value: version-traceId-parentId-flags. */
    public static List<String> generateTraceParentHeaderValue() {
        return Collections.singletonList("00-" + hex(16) + "-" + hex(8) + "-01");
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
