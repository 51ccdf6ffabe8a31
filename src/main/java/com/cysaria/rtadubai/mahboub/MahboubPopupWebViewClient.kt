/*
 * Routes links clicked inside a popup. In-app URLs go to the view model as a callback URL, URLs
 * off the portal open in an external app, and portal URLs load in the main web view, so the popup
 * never loads a non-null URL itself.
 */
package com.cysaria.rtadubai.mahboub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

internal class MahboubPopupWebViewClient(
    private val viewModel: MahboubViewModel,
    private val webViewBaseUrl: String,
    private val context: Context,
    private val thisApply: WebView
) : WebViewClient() {
    /**
     * Only this string overload is overridden, and the framework's default request-based overload
     * delegates to it.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.d("WebViewUrl", "url = $url")
        url?.let {
            val uriObj = Uri.parse(url)
            if (isInAppURL(uriObj)) {
                viewModel.setCallbackUrl(url)
                return true
            }
            // Links outside the portal are handed to an external app
            val baseUri = Uri.parse(webViewBaseUrl)
            if (!url.startsWith(webViewBaseUrl) || uriObj.scheme != baseUri.scheme || uriObj.host != baseUri.host) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uriObj))
                } catch (e: ActivityNotFoundException) {
                    Log.w("WebViewUrl", "No app to handle url = $url", e)
                }
                // Returns true even when no app can open the link, so the link is dropped.
                return true
            }
            // Portal URLs load in the main web view, not the popup.
            thisApply.loadUrl(url)
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Certificate errors are never bypassed; the default handling cancels the load
        super.onReceivedSslError(view, handler, error)
    }
}
