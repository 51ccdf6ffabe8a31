/*
 * Runs a payment page in an Android WebView and connects its page events to the top-up view model.
 * The WebView is created once, reused across recompositions and destroyed when the screen leaves.
 * Its client hides the loader when a page finishes or fails, stores the gateway token in the
 * ParkingManager singleton, and on the redirect page hands that token to completeRechargeEPay.
 * Remote errors in the view model's state open an alert sheet over the page.
 */
package com.cysaria.parking.recharge

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.parking.manager.ParkingManager

/**
 * The ePay gateway page of a parking account top-up (the url that rechargeEPay received). The
 * gateway's TOKEN input is kept in ParkingManager; when the gateway redirects back (EpayRedirect),
 * the view model asks for the recharge status with that token and opens the result screen.
 */
@Composable
fun RechargeEPayScreen(
    viewModel: TopUpParkingAccountViewModel,
    navController: NavController,
    url: String
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // Starts true so the loader covers the blank page until the first page is loaded; it is saved
    // across configuration changes and cleared only by onPageFinished or onReceivedError.
    val loader = rememberSaveable { mutableStateOf(true) }
    // Remembered so recompositions reuse the same view and its loaded page; the factory below
    // configures this instance instead of creating a new one.
    val webView = remember { WebView(context) }
    // Keyed on Unit, so the WebView is destroyed once, when this composable leaves the
    // composition.
    DisposableEffect(Unit) {
        onDispose { webView.destroy() }
    }
    var isInitialized by remember { mutableStateOf(false) }

    // Runs at first composition; setting the flag relaunches the effect, but the check makes that
    // second run do nothing. The flag is not saved, so a recreated screen passes the controller
    // again.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Shown while isRemoteError is set; closing it, with visible false, calls resetBottomSheet.
    ModalSheet(
        isVisible = uiState.isRemoteError,
        onDismiss = { visible -> if (!visible) viewModel.resetBottomSheet() }
    ) {
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = uiState.errorApi
        )
    }

    // The overlay stays while either the page or the view model is loading.
    CustomLoaderComponent(showLoader = loader.value || uiState.isLoading, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.common_recharge),
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = { navController.popBackStack() }
                )
            },
            backgroundColor = color_F6F6F6
        ) { paddingValues ->
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                factory = {
                    webView.apply {
                        // Keeps the text zoom between 100 and 130 percent, e.g. 150 becomes 130
                        // and 85 becomes 100.
                        settings.textZoom = settings.textZoom.coerceAtLeast(100).coerceAtMost(130)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Assigned before loadUrl, so the first page load already reports to these
                        // callbacks.
                        webViewClient = object : WebViewClient() {
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                loader.value = false
                                // The loader is hidden even for a null url, before this early
                                // return.
                                if (url == null) return
                                // The gateway page holds the transaction token in its TOKEN input.
                                if (url.contains("EPay5Servlet") || url.contains("NewSPServlet")) {
                                    // The script result arrives JSON-encoded, so a token comes
                                    // wrapped in quotes, e.g. "AB12" is stored as AB12. A missing
                                    // input comes back as the text null and leaves the stored
                                    // token unchanged.
                                    view?.evaluateJavascript(
                                        "(function() {\n" +
                                                "    var tokenInput = document.querySelector('input[name=\"TOKEN\"]');\n" +
                                                "    if (tokenInput) {\n" +
                                                "        return tokenInput.value;\n" +
                                                "    } else {\n" +
                                                "        return null;\n" +
                                                "    }\n" +
                                                "})();"
                                    ) { token ->
                                        if (token != "null") ParkingManager.getInstance().transactionToken = token.replace("\"", "")
                                    }
                                }
                                // Back from the gateway: ask for the recharge status with that token.
                                if (url.contains("EpayRedirect", true)) {
                                    // The url match ignores case, and the token sent is the one
                                    // the last gateway page stored.
                                    viewModel.completeRechargeEPay(ParkingManager.getInstance().transactionToken)
                                }
                            }

                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, error)
                                // Hides the loader on a load error, so it does not wait for
                                // onPageFinished.
                                loader.value = false
                            }
                        }
                        // Enabled before loadUrl so the page scripts and the token script can run.
                        settings.javaScriptEnabled = true
                        // The factory runs only when AndroidView creates the view, so the page
                        // loads once and a later change to url does not reload it.
                        loadUrl(url)
                    }
                }
            )
        }
    })
}
