/*
 * Shows a Compose screen that loads the ePay URL from the arguments in a single remembered WebView
 * inside a Scaffold, with an error bottom sheet driven by the view model's UI state. The WebView
 * is set up once in the AndroidView factory and destroyed when the screen leaves composition. Each
 * finished page load is matched against URL fragments. These checks either store a token from the
 * page in the ParkingManager singleton or ask the view model to certify the payment. Dismissing
 * the error sheet pops the back stack to "dashboard".
 */
package com.cysaria.parking.seasonalParking.payWebView

import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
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
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.parking.manager.ParkingManager
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel

@Composable
fun SeasonalEpayScreen(
    viewModel: SeasonalParkingPaymentOptionViewModel,
    navController: NavController,
    arguments: SeasonalParkingPaymentOptionArguments
) {

    var webView: WebView? = null

    val context = LocalContext.current
    // remember keeps one WebView instance across recompositions, so the page and its history
    // survive; the local variable above is only reassigned from it.
    webView = remember { WebView(context) }
    // A Unit key makes this effect run once, so the WebView is destroyed only when the whole
    // screen leaves composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { webView?.destroy() }
    }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Saveable so the sheet's visibility survives configuration changes; it is kept in step with
    // the view state below.
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }

    var isInitialized by remember {
        mutableStateOf(false)
    }

    // Hands the NavController to the view model while isInitialized is false, so the view model
    // can navigate.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
        }
    }

    val viewState by viewModel.uiState.collectAsState()

    // Re-runs whenever the view state's flag changes, and treats a null flag as hidden.
    LaunchedEffect(key1 = viewState.isErrorSheetVisible) {
        isErrorSheetVisible = viewState.isErrorSheetVisible ?: false
    }

    ModalSheet(
        isModalVisible = isErrorSheetVisible,
        setModalVisible = {
            isErrorSheetVisible = it
            navController.popBackStack(
                "dashboard",
                inclusive = false
            )
        },
        shape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(isError = viewState.isError, titleAlert = stringResource(id = R.string.common_something_wrong), messageAlert = viewState.remoteErrorMessage)
    }

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(title = stringResource(id = R.string.common_recharge), leftIcon = R.drawable.ic_back) {
                navController.popBackStack()
            }
        },
        backgroundColor = color_F6F6F6
    ) {
        // The factory runs once when the view is first attached. It configures the remembered
        // WebView and returns it.
        AndroidView(factory = {

            webView!!.apply {
                // Clamps the text zoom to 100..130, so a system value of 150 becomes 130 and 85
                // becomes 100.
                settings.textZoom = settings.textZoom.coerceAtLeast(100).coerceAtMost(130)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = WebViewClient()
                // This client reacts only to finished page loads. The other overrides log the
                // event or defer to the default behaviour.
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        Log.e("onPageStarted", url.toString())
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        InstrumentationCallbacks.onPageFinishedCalled(this, view, url)
                        Log.e("onPageFinished", url.toString())
                        super.onPageFinished(view, url)

                        // All checks are substring matches on the full URL. The completion check
                        // is case-sensitive, while the redirect check ignores case.
                        if (url != null) {

                            // Read the transaction token from the hidden TOKEN input of the payment page
                            if (url.contains("EPay5Servlet") || url.contains("NewSPServlet")) {
                                if (view != null) {
                                    // The callback receives the script result as a JSON string. A
                                    // missing input arrives as the text null, and a found value
                                    // arrives quoted, so "abc" in quotes is stored as abc.
                                    view.evaluateJavascript(
                                        "(function() {\n" +
                                                "    var tokenInput = document.querySelector('input[name=\"TOKEN\"]');\n" +
                                                "    if (tokenInput) {\n" +
                                                "        return tokenInput.value;\n" +
                                                "    } else {\n" +
                                                "        return null;\n" +
                                                "    }\n" +
                                                "})();"
                                    ) { s ->
                                        if (s != "null") ParkingManager.getInstance().transactionToken = s.replace("\"", "")
                                    }
                                }
                            }

                            if (url.contains("paymentcomplete") || url.contains("payment-confirmation")) {
                                // Reached on URLs such as ".../paymentcomplete?id=1". A URL
                                // matching both this and the redirect check triggers certification
                                // twice.
                                viewModel.certifyPayment()
                            }
                            if (url.contains("EpayRedirect",true)) {
                                viewModel.certifyPayment()
                            }

                        }

                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        e: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, e)
                    }

                }

                // Forwards page console messages to Logcat under the WebView tag, so payment-page
                // scripts can be followed during debugging.
                webView?.webChromeClient = object : WebChromeClient() {
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        consoleMessage?.let {
                            it.message()?.let { it1 -> Log.d("WebView", it1) }
                        }
                        return super.onConsoleMessage(consoleMessage)
                    }
                }
                // Enabled before loadUrl so the payment page's scripts and the token lookup run on
                // the first load.
                settings.javaScriptEnabled = true


                Log.e("SeasonalEpayScreen", arguments.ePayUrl.toString())
                val url = arguments.ePayUrl
                // Reports the load to the instrumentation agent immediately before loading the
                // URL.
                InstrumentationCallbacks.loadUrlCalled(this)
                loadUrl(url)

                webView = this
            }
        }, update = {
            webView = it
        }
        )

    }
}
