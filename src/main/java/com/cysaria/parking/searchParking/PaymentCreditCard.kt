/*
 * Shows a card payment page in a WebView inside a Compose screen with a top bar, a loading overlay
 * and an error sheet, and asks the view model to confirm the purchase once the page reaches a
 * redirect URL. One WebView is remembered across recompositions and destroyed when the composable
 * leaves the composition. A guarded launched effect passes the nav controller and any initiate
 * data to the view model, whose uiState then drives the overlay and the error sheet. The WebView
 * client hides the local loader when a page finishes or fails, stores a token from certain servlet
 * pages in ParkingManager, and starts the purchase confirmation on the redirect page.
 */
package com.cysaria.parking.searchParking

import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.ConfirmPurchaseRequestCardPay
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.parking.manager.ParkingManager

import java.net.URLDecoder

@Composable
fun PaymentCreditCard(viewModel: PaymentOptionViewModel,navController: NavController,
                      arguments: ConfirmPurchaseRequestCardPay) {
    // The arguments carry the URL percent-encoded, so for example "%3A" becomes ":" and "+"
    // becomes a space; this decoded value is what loadUrl opens, while the next line logs the
    // still-encoded form.
    var url = URLDecoder.decode(arguments.url,"UTF-8")
    Log.i("URL",arguments.url.toString())
    val context = LocalContext.current
    // remember keeps the same WebView instance across recompositions, so the loaded page and its
    // history are not rebuilt each time the screen recomposes.
    var webView = remember { WebView(context) }
    // Keyed on Unit, this effect is set up once, and its onDispose destroys the WebView when the
    // composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose { webView.destroy() }
    }
    // Starts true so the overlay covers the first load; it survives configuration changes and is
    // cleared only by onPageFinished or onReceivedError.
    var loader by rememberSaveable { mutableStateOf(true) }
    val viewState by viewModel.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp,
        topEnd = 20.dp, bottomEnd = 0.dp,
        bottomStart = 0.dp)
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Held with plain remember, not rememberSaveable, so it returns to false when the activity is
    // recreated and the setup below runs again.
    var isInitialized by remember { mutableStateOf(false) }

    // Setting the flag to true relaunches this effect, but the guard makes that second run do
    // nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            arguments.initiatePurchase?.let {
                viewModel.saveInitiate(it)
            }
            isInitialized = true
        }
    }

    // Copies the view model flag into local state so that dismissing the sheet can hide it
    // locally; a null flag counts as hidden.
    LaunchedEffect(viewState.isErrorSheetVisible) {
        isErrorSheetVisible = viewState.isErrorSheetVisible ?: false
    }

    // Dismissing stores the value the sheet reports and pops back to the "dashboard" route,
    // keeping dashboard itself on the stack.
    ModalSheet(
        sheetVisible = isErrorSheetVisible,
        onDismiss = {
            isErrorSheetVisible = it
            navController.popBackStack("dashboard", false)
        },
        sheetShap = shape,
        sheetBackgroundColor = pure_white_color,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = viewState.isError,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = viewState.remoteErrorMessage
            )
        }
    )

    // The overlay shows while either the page is still loading or the view model reports a request
    // in progress.
    CustomLoaderComponent(showLoader = loader || viewState.isLoading, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(com.cysaria.parking.R.string.parking_payments),
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
                    onNavigationUp = {
                        navController.popBackStack()
                    },
                )
            }, backgroundColor = color_F6F6F6) {
            // factory runs when the AndroidView is first created and configures the remembered
            // WebView rather than making a new one.
            AndroidView(
                factory = {
                    webView.apply {
                        // Clamps the text zoom into the range 100 to 130, so a system value of 150
                        // becomes 130 and a value of 80 becomes 100.
                        settings.textZoom = settings.textZoom
                            .coerceAtLeast(100) // Ensure a minimum zoom level
                            .coerceAtMost(130)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = WebViewClient()
                        // This anonymous client is the one the WebView ends up using, and it keeps
                        // every navigation inside this view.
                        webViewClient = object : WebViewClient() {
                            // Only logs each request's headers; returning the superclass result
                            // lets the WebView load the resource normally.
                            override fun shouldInterceptRequest(
                                view: WebView?,
                                request: WebResourceRequest?
                            ): WebResourceResponse? {
                                request?.requestHeaders?.forEach {
                                    Log.d("header", "Header: $it")
                                }
                                return super.shouldInterceptRequest(view, request)
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)

                            }

                            // The loader is cleared on every finished page, including intermediate
                            // redirect pages, before the URL checks run.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                loader = false
                                if (url != null) {
                                    // The token is read only on pages whose URL names one of these
                                    // two servlets, and a found token overwrites whatever token
                                    // ParkingManager held before.
                                    if (url.contains("EPay5Servlet")||url.contains("NewSPServlet")) {
                                        // Reads the transaction token from the payment page's TOKEN input
                                        val jsCode = """
    (function() {
        var tokenInput = document.querySelector('input[name="TOKEN"]');
        if (tokenInput) {
            return tokenInput.value;
        } else {
            return null;
        }
    })();
""".trimIndent()

                                        // evaluateJavascript hands back the script result as a
                                        // JSON string, so a found token arrives wrapped in double
                                        // quotes and a missing input arrives as the text null;
                                        // stripping quotes stores the bare token, while the null
                                        // case keeps the token held before.
                                        view?.evaluateJavascript(jsCode) { tokenValue ->
                                            if (tokenValue != "null") ParkingManager.getInstance().transactionToken = tokenValue.replace("\"", "")

                                        }
                                    }
                                }
                                // Each time a page whose URL contains this text finishes loading,
                                // confirmation is started again; a null requestBody means no call
                                // is made.
                                if (url?.contains("EpayRedirect") == true) {


                                        arguments.requestBody?.let {
                                            viewModel.confirmPurchaseCreditCard(it)
                                        }
                                }
                            }

                            // Only hides the loader, so whatever the WebView shows for the failed
                            // load stays visible and no error sheet is raised here.
                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, error)
                                loader = false
                            }
                        }
                        // Forwards the page's console messages to Logcat under the WebView tag,
                        // skipping messages that are null.
                        webChromeClient  = object : WebChromeClient() {
                            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                                consoleMessage?.let {
                                    it.message()?.let { message ->
                                        Log.d("WebView", message)
                                    }
                                }
                                return super.onConsoleMessage(consoleMessage)
                            }
                        }
                        // JavaScript is switched on before the first load, since the token read in
                        // onPageFinished runs a script through evaluateJavascript.
                        settings.javaScriptEnabled = true
                        // Starts the first page load with the decoded URL; the loader stays on
                        // until that page finishes or reports an error.
                        loadUrl(url)
                    }
                },
                update = {
                    webView = it
                }
            )

        }
    })
}
