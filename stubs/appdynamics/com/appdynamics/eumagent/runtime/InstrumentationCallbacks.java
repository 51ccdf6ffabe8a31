// Stand-in for the AppDynamics mobile agent (not served by the registry): the screen and web-view hooks.
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The calls instrumented activities and web views make; each is recorded by Instrumentation once started. */
public final class InstrumentationCallbacks {
    private InstrumentationCallbacks() {}

    private static String name(Object o) {
        return o == null ? "null" : o.getClass().getName();
    }

    public static void onCreateCalled(Activity activity, Bundle savedInstanceState) { Instrumentation.record("onCreate " + name(activity)); }
    public static void onStartCalled(Activity activity) { Instrumentation.record("onStart " + name(activity)); }
    public static void onResumeCalled(Activity activity) { Instrumentation.record("onResume " + name(activity)); }
    public static void onPauseCalled(Activity activity) { Instrumentation.record("onPause " + name(activity)); }
    public static void onStopCalled(Activity activity) { Instrumentation.record("onStop " + name(activity)); }
    public static void onRestartCalled(Activity activity) { Instrumentation.record("onRestart " + name(activity)); }
    public static void onDestroyCalled(Activity activity) { Instrumentation.record("onDestroy " + name(activity)); }

    public static void onConfigurationChangedCalled(Activity activity, Configuration newConfig) {
        Instrumentation.record("onConfigurationChanged " + name(activity) + " orientation " + (newConfig == null ? "?" : newConfig.orientation));
    }

    public static void dispatchTouchEventCalled(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) Instrumentation.record("tap " + name(activity));
    }

    public static void loadUrlCalled(WebView webView) {
        Instrumentation.record("loadUrl " + (webView == null ? "" : webView.getUrl()));
    }

    public static void onPageFinishedCalled(WebViewClient client, WebView view, String url) {
        Instrumentation.record("pageFinished " + url);
    }
}
