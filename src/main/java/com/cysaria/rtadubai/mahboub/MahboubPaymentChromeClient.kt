/*
 * Chrome client for the main portal web view. It grants page permission requests only to the
 * portal's own host. For each new-window request it builds a fresh popup WebView, stores it in the
 * shared paymentWebView reference and gives it the popup clients. File chooser requests go to
 * selectFile once the page's callback is kept in shared state.
 */
package com.cysaria.rtadubai.mahboub

import android.content.Context
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class MahboubPaymentChromeClient(
    private val paymentWebView: Ref.ObjectRef<WebView>,
    private val context: Context,
    private val viewModel: MahboubViewModel,
    private val webViewBaseUrl: String,
    private val thisApply: WebView,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val fileChooserLauncher: ManagedActivityResultLauncher<String, Uri>,
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        if (isPortalOrigin(request.origin)) {
            // Grants every resource asked for in one go, such as camera and microphone together.
            request.grant(request.resources)
        } else {
            request.deny()
        }
    }

    private fun isPortalOrigin(origin: Uri?): Boolean {
        val host = origin?.host ?: return false
        val baseHost = Uri.parse(webViewBaseUrl).host
        return if (baseHost != null) host.equals(baseHost, ignoreCase = true) else webViewBaseUrl.contains(host)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Log.e("onProgressChanged", view?.url.toString())
        super.onProgressChanged(view, newProgress)
    }

    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
    ): Boolean {
        // Each call replaces the previous popup in the shared reference.
        paymentWebView.element = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = false
            settings.setSupportMultipleWindows(true)
        }
        // Attaching the new view to the message's transport and sending it makes WebView load the
        // popup content there, and returning true reports the window as created.
        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = paymentWebView.element
        resultMsg?.sendToTarget()

        // Set child web view client and chrome client
        paymentWebView.element!!.webChromeClient = MahboubPopupChromeClient()
        paymentWebView.element!!.webViewClient = MahboubPopupWebViewClient(
            viewModel = viewModel,
            webViewBaseUrl = webViewBaseUrl,
            context = context,
            thisApply = thisApply
        )
        return true
    }
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        Log.i("onShowFileChooser", "SHOWWWWW")
        // Writes the shared state, not the parameter it shadows, and returning true tells WebView
        // the app will answer that callback.
        this.filePathCallback.value = filePathCallback
        selectFile(permissionRequestLauncher, fileChooserLauncher)
        return true
    }
}
