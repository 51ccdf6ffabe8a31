/*
 * Shows a web payment page in a WebView inside a Compose scaffold, and asks the view model for the
 * recharge status once the page reaches a fixed redirect address. A loader covers the screen while
 * either the local loading flag or the view model's uiState.isLoading is true. The local flag is
 * cleared only by the WebView client's page-finished or error callbacks. Both system back and the
 * top bar's back icon go through navigateBack.
 */
package com.cysaria.services.recharge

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
import androidx.compose.runtime.MutableState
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
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.ServicesDirection

@Composable
fun SalikEPayScreen(
    viewModel: RechargeSalikViewModel,
    navController: NavController,
    url: String
) {

    val context = LocalContext.current
    // Starts true so the loader hides the blank WebView until the first page finishes or fails;
    // rememberSaveable keeps the value across configuration changes.
    var isLoading: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps one WebView across recompositions, so the update lambda below just reassigns
    // the same instance.
    var webView = remember { WebView(context) }
    // Destroys the WebView when the screen leaves composition, so it does not outlive this screen.
    DisposableEffect(Unit) {
        onDispose { webView.destroy() }
    }
    var isInitialized by remember { mutableStateOf(false) }

    // The flag is plain remember, not saveable, so setController runs again whenever the
    // composition is recreated; the guard stops the relaunch caused by flipping the key from
    // repeating the call.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    BackHandler {
        navigateBack(navController = navController)
    }

    // Either source can hold the loader: after the page finishes, uiState.isLoading still keeps it
    // visible while the status request is running.
    CustomLoaderComponent(showLoader = isLoading.value || uiState.isLoading, content = {

        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.common_recharge),
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = { navigateBack(navController) }
                )

            },

            backgroundColor = color_F6F6F6,
            content = { it ->
                AndroidView(
                    factory = {
                        webView.settings.textZoom =
                            webView.settings.textZoom.coerceAtLeast(100).coerceAtMost(130)
                        webView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        webView.webViewClient = WebViewClient()

                        webView.webViewClient = object : WebViewClient() {
                            override fun onPageStarted(
                                view: WebView?,
                                url: String?,
                                favicon: Bitmap?
                            ) {
                                super.onPageStarted(view, url, favicon)
                            }

                            // Fires for every finished page, including intermediate redirects, so
                            // the first finish is enough to drop the local loading flag.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                isLoading.value = false
                                // Once the payment redirect page loads, query the recharge result
                                url?.let {
                                    // A substring match, so the redirect page still matches with a
                                    // query string appended; the status call repeats each time
                                    // that page finishes loading.
                                    if (it.contains("https://epay-staging.example:8443/index/smartgov/apps/SalikePayReceiver/SalikEpayRedirect")) {
                                        viewModel.getRechargeStatus()
                                    }
                                }
                            }

                            // Clearing the flag here keeps a failed load from leaving the loader
                            // up forever; this callback also fires for failed subresources, not
                            // only the main page.
                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?,
                            ) {
                                super.onReceivedError(view, request, error)
                                isLoading.value = false
                            }
                        }
                        webView.settings.javaScriptEnabled = true
                        webView.loadUrl(url)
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
 * Popping up to the graph's own id inclusively clears the whole back stack, this screen included,
 * before service details is shown.
 */
private fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
