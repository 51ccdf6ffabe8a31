/*
 * Shows a payment page inside an Android WebView and turns page loads into app navigation. The
 * composable hands the NavController to the view model once, keeps one remembered WebView that is
 * destroyed when the screen leaves composition, and loads the given url into it. A custom
 * WebViewClient hides the local loader when a page finishes or fails. It copies a TOKEN form field
 * into NolManager from pages whose URL contains EPay5Servlet, and asks the view model to navigate
 * when the finished URL matches one of three fragments. Back press and the top bar icon both reset
 * navigation to the service details destination.
 */
package com.cysaria.nol.orderconfirmation

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.navigation.ServicesDirection
import com.cysaria.nol.manager.NolManager

@Composable
fun EPayScreen(
    viewModel: OrderConfirmationViewModel,
    navController: NavController,
    url: String
) {
    // Plain remember, not saveable, so the controller is handed over again if the composable is
    // recreated from scratch; within one composition the flag stops a second call.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    val context = LocalContext.current
    // Remembering keeps the same WebView, with its loaded page and history, across recompositions;
    // the AndroidView factory only configures it.
    var webView: WebView = remember { WebView(context) }
    // Keyed on Unit so destroy runs once, when EPayScreen leaves composition, releasing the
    // WebView's native resources.
    DisposableEffect(Unit) {
        onDispose { webView.destroy() }
    }
    // Starts true so the overlay covers the page until the first onPageFinished or onReceivedError
    // sets it false; either this flag or uiState.loader being true keeps the loader visible.
    val loader = rememberSaveable { mutableStateOf(true) }
    // Handle back press
    BackHandler {
        navigateBack(navController)
    }
    val uiState by viewModel.uiState.collectAsState()
    CustomLoaderComponent(
        showLoader = loader.value || uiState.loader,
        content = {
            Scaffold(
                topBar = {
                    RTATopAppbarWithLeftIcon(
                        title = stringResource(com.cysaria.nol.R.string.order_confirmation_title),
                        leftIcon = R.drawable.ic_back,
                        onNavigationUp = { navigateBack(navController) }
                    )
                },
                backgroundColor = Color_F6F6F6,
                content = { paddingValues ->
                    AndroidView(
                        factory = {
                            // Reuse the remembered WebView instead of creating a new one
                            webView = webView.apply {
                                // Clamps the text zoom into 100..130 percent: 80 becomes 100, 150
                                // becomes 130, and 115 stays 115.
                                settings.textZoom = settings.textZoom.coerceAtLeast(100).coerceAtMost(130)
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                webViewClient = WebViewClient()

                                webViewClient = object : WebViewClient() {
                                    override fun onPageStarted(
                                        view: WebView?,
                                        url: String?,
                                        favicon: Bitmap?
                                    ) {
                                        super.onPageStarted(view, url, favicon)
                                    }

                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        super.onPageFinished(view, url)
                                        // Cleared on every finished page, redirects included, and
                                        // never set back to true, so later loads do not bring the
                                        // overlay back.
                                        loader.value = false
                                        if (url != null) {
                                            // Token extraction runs before the URL checks below,
                                            // so one page can both store a token and trigger
                                            // navigation.
                                            if (url.contains("EPay5Servlet") && view != null) {
                                                val jsCode = """(function() {
    var tokenInput = document.querySelector('input[name="TOKEN"]');
    if (tokenInput) {
        return tokenInput.value;
    } else {
        return null;
    }
})();""".trimIndent()
                                                // The callback receives the script result
                                                // JSON-encoded. A missing input gives the text null,
                                                // which is skipped. A found value such as abc
                                                // arrives as "abc", so the quotes are stripped
                                                // before it is stored on NolManager.
                                                view.evaluateJavascript(jsCode) { result ->
                                                    if (result != "null") NolManager.instance.transactionToken =
                                                        result.replace(
                                                            "\"",
                                                            ""
                                                        )
                                                }
                                            }
                                            when {
                                                // Branches are checked in order and the first match
                                                // wins, so a URL containing both paymentcomplete and
                                                // payment-confirmation goes to the top-up last step.
                                                url.contains("paymentcomplete") -> {
                                                    viewModel.navigateToTopUpLastStep()
                                                }

                                                url.contains("payment-confirmation") -> {
                                                    viewModel.navigateToSuccessScreen()
                                                }

                                                url.contains("NolTopupDubaiApp") -> {
                                                    viewModel.navigateToSuccessScreen()
                                                }

                                                else -> {}
                                            }
                                        }
                                    }

                                    override fun onReceivedError(
                                        view: WebView?,
                                        request: WebResourceRequest?,
                                        error: WebResourceError?
                                    ) {
                                        super.onReceivedError(view, request, error)
                                        // A resource error hides the loader so the user is not
                                        // stuck behind the overlay; no navigation happens on
                                        // failure.
                                        loader.value = false
                                    }
                                }
                                // JavaScript is enabled before loadUrl so the first page, and the
                                // evaluateJavascript call above, can run scripts.
                                settings.javaScriptEnabled = true
                                loadUrl(url)
                            }
                            webView
                        },
                        update = {
                            webView = it
                        }
                    )

                }
            )
        })
}

/**
 * Pops the whole navigation graph, its root included, before going to service details, so going
 * back from there does not return to this payment page.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
