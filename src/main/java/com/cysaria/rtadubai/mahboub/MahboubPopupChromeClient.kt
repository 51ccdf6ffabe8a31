/*
 * Popup chrome client that only forwards progress updates to the default behaviour.
 */
package com.cysaria.rtadubai.mahboub

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class MahboubPopupChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
