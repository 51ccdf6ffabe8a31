/*
 * Exposes addMessage to page JavaScript in a WebView, forwarding each message string to TLFCache.
 */
package com.tl.uic.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tl.uic.TLFCache;

public class JavaScriptInterface {

	public JavaScriptInterface(Context lContext) {
	}

	@JavascriptInterface
	public final void addMessage(String m) {
		TLFCache.addMessage(m);
	}

}
