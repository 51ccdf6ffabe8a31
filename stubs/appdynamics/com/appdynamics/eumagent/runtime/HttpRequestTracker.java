// Stand-in for the AppDynamics mobile agent (not served by the registry): one tracked network request.
package com.appdynamics.eumagent.runtime;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects what is known of one request; reportDone() hands it to Instrumentation's record. */
public final class HttpRequestTracker {
    private final URL url;
    private final long startMillis = System.currentTimeMillis();
    private String source;
    private Map<String, List<String>> requestHeaders;
    private Map<String, List<String>> responseHeaders;
    private String statusLine;
    private int responseCode = -1;
    private Exception exception;
    private final Map<String, String> userData = new LinkedHashMap<>();

    HttpRequestTracker(URL url) {
        this.url = url;
    }

    public HttpRequestTracker withInstrumentationSource(String source) { this.source = source; return this; }
    public HttpRequestTracker withRequestHeaderFields(Map<String, List<String>> headers) { this.requestHeaders = headers; return this; }
    public HttpRequestTracker withResponseHeaderFields(Map<String, List<String>> headers) { this.responseHeaders = headers; return this; }
    public HttpRequestTracker withStatusLine(String statusLine) { this.statusLine = statusLine; return this; }
    public HttpRequestTracker withResponseCode(int code) { this.responseCode = code; return this; }
    public HttpRequestTracker withException(Exception e) { this.exception = e; return this; }
    public HttpRequestTracker withUserData(String key, String value) { userData.put(key, value); return this; }

    public URL getUrl() { return url; }
    public int getResponseCode() { return responseCode; }
    public Map<String, List<String>> getRequestHeaders() { return requestHeaders; }
    public Map<String, List<String>> getResponseHeaders() { return responseHeaders; }

    /**
     * Unlike the AppDynamics agent, which reports the finished request to its collector, this stub
     * builds one text line and drops it if start has not been called.
     */
    public void reportDone() {
        long took = System.currentTimeMillis() - startMillis;
        String outcome = exception != null ? "failed: " + exception : "HTTP " + responseCode + (statusLine != null ? " " + statusLine : "");
        Instrumentation.record("request " + url + " via " + source + " " + outcome + " in " + took + " ms" + (userData.isEmpty() ? "" : " " + userData));
    }
}
