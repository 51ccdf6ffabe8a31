/*
 * Configures the supplied WebView for the portal and returns it. It sets a full-size layout, the
 * navigation client, a payment chrome client wired back to this same view, and the scripting,
 * storage and file settings, then starts the initial load. Every call reuses that one instance,
 * attaching fresh clients and reloading webViewUrl.
 */
package com.cysaria.rtadubai.mahboub

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
internal class MahboubWebViewFactory(
    private val webView: WebView,
    private val webViewUrl: String,
    private val viewModel: MahboubViewModel,
    private val navController: NavController,
    private val paymentWebView: Ref.ObjectRef<WebView>,
    private val context: Context,
    private val webViewBaseUrl: String,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val permissionRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val fileChooserLauncher: ManagedActivityResultLauncher<String, Uri>
) : (Context) -> WebView {
    /**
     * The context argument is ignored, and the constructor's view and context are used instead.
     */
    override fun invoke(it: Context): WebView {
        with(webView) {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            webViewClient = MahboubNavigationWebViewClient(viewModel, navController)
            // Inside with, this is webView, so portal links opened from a popup load here.
            webChromeClient = MahboubPaymentChromeClient(
                paymentWebView = paymentWebView,
                context = context,
                viewModel = viewModel,
                webViewBaseUrl = webViewBaseUrl,
                thisApply = this,
                filePathCallback = filePathCallback,
                permissionRequestLauncher = permissionRequestLauncher,
                fileChooserLauncher = fileChooserLauncher
            )
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            // Makes new-window requests reach the chrome client's onCreateWindow rather than
            // loading in place.
            settings.setSupportMultipleWindows(true)
            // Turning zoom support off overrides the built-in zoom controls enabled above.
            settings.setSupportZoom(false)
            settings.allowFileAccess = true
            // Loads only after both clients are set, so the first page's callbacks reach them.
            loadUrl(webViewUrl)
        }

        return webView
    }
}
