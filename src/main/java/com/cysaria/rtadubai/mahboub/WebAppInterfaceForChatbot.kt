package com.cysaria.rtadubai.mahboub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

/** Name under which the chat page reaches [WebAppInterfaceForChatbot] in the main chat web view. */
const val INTERFACE_NAME_FOR_CHATBOT_WEBVIEW = "AndroidChatbot"

/** Name under which a page opened in the in-app browser dialog reaches [WebAppInterfaceForChatbot]. */
const val INTERFACE_NAME_FOR_OTHER_WEBVIEW = "AndroidInAppBrowser"

/**
 * The bridge that the chat page calls from JavaScript. Calls arrive on the web view's JavaBridge
 * thread, so each one is handed to the main thread before it touches the view model or the
 * navigation controller. The chat screen passes itself as both view models; the bottom-navigation,
 * home, white-card and profile view models are not given by either caller.
 */
class WebAppInterfaceForChatbot(
    private val navController: NavController?,
    private val viewModel: ViewModel?,
    private val mahboubViewModel: MahboubViewModel?,
    private val bottomNavigationViewModel: ViewModel?,
    private val homeViewModel: ViewModel?,
    private val whiteCardViewModel: ViewModel?,
    private val userProfileViewModel: ViewModel?,
    private val context: Context
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Opens [url] in the in-app browser dialog over the chat (its jscallback is kept). */
    @JavascriptInterface
    fun openInAppBrowser(url: String) {
        mainHandler.post { mahboubViewModel?.openDialog(url) }
    }

    /** Closes the in-app browser dialog. */
    @JavascriptInterface
    fun closeInAppBrowser() {
        mainHandler.post { mahboubViewModel?.closeDialog() }
    }

    /** Stores the JavaScript function that the chat page wants called back. */
    @JavascriptInterface
    fun setJsCallback(callback: String) {
        mainHandler.post { mahboubViewModel?.updateJsCallbackValue(callback) }
    }

    /** Shows or hides the screen's loader. */
    @JavascriptInterface
    fun showLoader(show: Boolean) {
        mainHandler.post { mahboubViewModel?.updateLoaderValue(show) }
    }

    /** Opens [url] outside the app, in the browser or the app that handles it. */
    @JavascriptInterface
    fun openExternalUrl(url: String) {
        mainHandler.post {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; nothing to open.
            }
        }
    }

    /** Leaves the chat screen (nothing to leave from the in-app browser, which has no controller). */
    @JavascriptInterface
    fun closeChatbot() {
        mainHandler.post { navController?.popBackStack() }
    }
}
