/*
 * Hooks around OkHttp request building and call execution that time each network request and add
 * correlation headers to it. Call.getResponse.Enter starts a tracker for the request URL, stores
 * it in a per-thread slot and records the request headers. Its Exit records the response code,
 * headers and trace data and then reports, while ThrowMe reports the IOException instead.
 * Request.Builder.build.Enter writes correlation and traceparent headers onto the builder once
 * agent initialization has started. Its Exit copies the built request's headers onto whatever
 * tracker the current thread holds. That thread-local slot is the only state the two groups of
 * hooks share.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OkHttp {

    public static final String OKHTTP_INSTRUMENTATION_SOURCE = "AppDynamics.OkHttpClient";

    public static class Request{
        public static class Builder{
            public static class build{
                /**
                 * Returns null because no state is handed on. Any failure while adding headers is
                 * logged and swallowed, so the surrounding build is not interrupted.
                 */
                public static Object Enter(Object requestBuilderObj){
                    if(Instrumentation.initializationStarted) {
                        try {
                            com.squareup.okhttp.Request.Builder builder = (com.squareup.okhttp.Request.Builder) requestBuilderObj;
                            // Copies every generated correlation header value onto the builder
                            // before it builds, so the resulting request carries them.
                            for (Map.Entry<String, List<String>> e : ServerCorrelationHeaders.generate().entrySet()) {
                                for (String val : e.getValue()) {
                                    builder.header(e.getKey(), val);
                                }
                            }
                            if (Instrumentation.isTraceparentHeaderEnabled) {
                                List<String> groups = ServerCorrelationHeaders.generateTraceParentHeaderValue();
                                for (String eachTraceparent : groups) {
                                    builder.header("traceparent", eachTraceparent);
                                    // The second dash-separated field of a traceparent value is
                                    // the trace id, so "00-abc123-def456-01" yields "abc123",
                                    // which is added as its own trace-id header.
                                    builder.addHeader("trace-id",eachTraceparent.split("-")[1]);
                                }
                            }
                        } catch (Throwable t) {
                            ADLog.logAgentError("Failed to add correlation headers.", t);
                        }
                    }
                    return null;

                }

                /**
                 * Runs with the built request. A tracker is present only while this thread is
                 * between Call.getResponse Enter and its Exit or ThrowMe, so builds at any other
                 * time record nothing.
                 */
                public static void Exit(Object thisObj, Object Request,Object returnValue){
                    try{
                        HttpRequestTracker tracker = threadLocalTracker.get();
                        if(tracker != null) {
                            tracker.withRequestHeaderFields(getHeaders((com.squareup.okhttp.Request) Request));
                        }
                        return ;
                    } catch (Throwable t) {
                        ADLog.logAgentError("Failed to add request headers.", t);
                    }
                }
            }
        }
    }

    public static class Call {
        public static class getResponse {
            public static Object Enter(Object callObj, Object requestObj, boolean forWebSocket) {
                com.squareup.okhttp.Request request = null;
                HttpRequestTracker tracker=null;

                try {
                    request = (com.squareup.okhttp.Request) requestObj;
                    URL url = request.url();
                    if (url != null) {
                        // A null URL leaves tracker null, so no thread-local is set and null is
                        // returned.
                        tracker = Instrumentation.beginHttpRequest(url);
                        tracker.withInstrumentationSource(OKHTTP_INSTRUMENTATION_SOURCE);
                    }
                } catch (Throwable t) {
                    ADLog.logAgentError("Failed to obtain URL to create tracker.", t);
                }

                if (tracker != null) {
                    try {
                        // Stored before the header copy so that Request.Builder.build.Exit on this
                        // thread can still find the tracker if the copy throws.
                        threadLocalTracker.set(tracker);
                        tracker.withRequestHeaderFields(getHeaders(request));

                    } catch (Throwable t) {
                        ADLog.logAgentError("Failed to transfer headers to tracker.", t);
                    }
                }
                return tracker;
            }

            public static void ThrowMe(Object callObj, Object trackerObj, IOException ex){
                try {
                    HttpRequestTracker tracker = (HttpRequestTracker) trackerObj;
                    if (tracker != null) {
                        // Clearing the slot after reporting stops later builds on the same thread
                        // from adding headers to a finished tracker.
                        tracker.withException(ex).reportDone();
                        threadLocalTracker.remove();
                    }
                } catch (Throwable t) {
                    ADLog.logAgentError("Failed to report exception.", t);
                }
            }

            public static void Exit(Object callObj, Object responseObj, Object trackerObj, Object requestObj, boolean forWebsocket) {
                try {
                    HttpRequestTracker tracker = (HttpRequestTracker) trackerObj;
                    if (tracker != null) {
                        // Cleared before anything else so the slot is emptied even if reading the
                        // response throws below.
                        threadLocalTracker.remove();
                        if (responseObj != null) {
                                com.squareup.okhttp.Request request = (com.squareup.okhttp.Request) requestObj;
                                Response response = (Response) responseObj;
                                int code = response.code();
                                // Only error responses keep their message: a 404 records its
                                // reason text, while a 200 records null.
                                String statusLine = code >= 400 ? response.message() : null;
                                tracker.withStatusLine(statusLine).withResponseCode(code);
                                Map<String, List<String>> headers = getHeaders(response);
                                if (Instrumentation.isTraceparentHeaderEnabled) {
                                    // These values are read back from the headers that
                                    // Request.Builder.build.Enter put on the request.
                                    tracker.withUserData("traceparent", request.header("traceparent")).withUserData("trace-id",request.header("trace-id"));
                                }
                                tracker.withResponseHeaderFields(headers).reportDone();
                        }
                    }
                } catch (Throwable t) {
                    ADLog.logAgentError("Failed to collect response data.", t);
                }
            }
        }
    }
    private static Map<String, List<String>> getHeaders(Response response) {
        return headersToMultiMap(response.headers());
    }

    private static Map<String, List<String>> getHeaders(com.squareup.okhttp.Request request) {
        return headersToMultiMap(request.headers());
    }

    /**
     * Makes one entry per header name holding all of its values, so two Set-Cookie lines become
     * one key with a two-item list. A request or response with no headers gives an empty map.
     */
    private static Map<String, List<String>> headersToMultiMap(Headers headers) {
        Map<String, List<String>> headersMap = new HashMap<String, List<String>>();

        for (String key : headers.names()) {
            headersMap.put(key, headers.values(key));
        }
        return headersMap;
    }

    /**
     * Per-thread, so a tracker started by one call is visible only to build hooks running on the
     * same thread.
     */
    private static final ThreadLocal<HttpRequestTracker> threadLocalTracker = new ThreadLocal<>();

}
