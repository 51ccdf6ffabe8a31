/*
 * Hosts a payment page in a WebView inside a Compose screen and reports the outcome through
 * caller-supplied request and result lambdas. Each time a page finishes loading, the WebViewClient
 * hides the loader. On token pages it reads the value of a TOKEN input and passes it to the view
 * model through setPaymentToken. When the finished URL contains the redirect key, it triggers
 * callConfirmPaymentApi. The back button and the top-bar up arrow only open a cancel sheet, whose
 * positive button runs either the confirm API or the cancel API. The view model's uiState drives
 * the loader, the error sheet and the cancel sheet, and the sheets close by writing false into
 * mutable holders inside that state.
 */
package com.cysaria.common.payment.webview

import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.GeneralInfoAlertBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Matched with contains against every finished URL, so each finished load whose URL includes this
 * key calls the confirm API again.
 */
private const val PAYMENT_FINISHED_REDIRECT_KEY = "epay/EpayRedirect" // this is final success redirect key callback for web view

private val PAYMENT_TOKEN_KEY_CALLBACK =
    listOf("EPay5Servlet", "NewSPServlet") // URL keys of the pages that carry the payment token


/**
 * Fixes CancelResult to Unit and sets onCancelCallConfirmApi to true, so confirming a cancel sends
 * the confirm request instead of a cancel request.
 */
@Composable
fun <ConfirmResult> GenericPaymentWebViewScreen(
    webViewUrl: String,
    createConfirmPaymentRequest: (paymentTokenExtra: PaymentRequestExtra) -> Flow<NetworkResult<ConfirmResult>>,
    onConfirmPaymentResultState: (paymentStatus: PaymentResultStatus, result: ConfirmResult?) -> Unit,
    title: String = stringResource(R.string.payment_text)
){
    GenericPaymentWebViewScreen<ConfirmResult, Unit>(
        webViewUrl = webViewUrl,
        onCancelCallConfirmApi = true,
        createConfirmPaymentRequest = createConfirmPaymentRequest,
        onConfirmPaymentResultState = onConfirmPaymentResultState,
        createCancelPaymentRequest = null,
        onCancelPaymentSuccessResultState = null,
        title = title
    )
}


/**
 * On cancel, the confirm API runs when onCancelCallConfirmApi is true. Otherwise the cancel API
 * runs only if both cancel lambdas are non-null. If neither holds, the positive button just closes
 * the sheet.
 */
@Composable
fun <ConfirmResult,CancelResult> GenericPaymentWebViewScreen(
    webViewUrl: String,
    onCancelCallConfirmApi: Boolean = false,
    createConfirmPaymentRequest: (paymentTokenExtra: PaymentRequestExtra) -> Flow<NetworkResult<ConfirmResult>>,
    onConfirmPaymentResultState: (paymentStatus: PaymentResultStatus, result: ConfirmResult?) -> Unit,
    createCancelPaymentRequest: (() -> Flow<NetworkResult<CancelResult>>)? = null,
    onCancelPaymentSuccessResultState: ((result : CancelResult?) -> Unit)? = null,
    title: String = stringResource(R.string.payment_text)
) {
    val viewModel = hiltViewModel<GenericPaymentWebViewViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    // Shared by the finished-redirect callback and the cancel path, so both send the same confirm
    // request and report through the same result callback.
    val onCallConfirmPaymentApi = {
        viewModel.callConfirmPaymentApi(
            createConfirmPaymentRequest = createConfirmPaymentRequest,
            onSuccessResponseState = onConfirmPaymentResultState
        )
    }

    // Back press and the top-bar up action both land here. They open the cancel sheet rather than
    // leaving the screen.
    val onBackPressed = {
        viewModel.updateIsShowCancelPaymentBottomSheet(true)
    }
    BackPressHandler(
        onBackPressed = onBackPressed
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RTATopAppbarWithLeftIcon(title = title, onNavigationUp = onBackPressed)
        }
    ) { innerPadding ->
        MainContentScreen(
            modifier = Modifier.padding(innerPadding),
            webViewUrl = webViewUrl,
            state = uiState,
            onCancelPaymentAlertPositiveButtonClicked = {
                if(onCancelCallConfirmApi){
                    onCallConfirmPaymentApi()
                }else if(createCancelPaymentRequest!=null && onCancelPaymentSuccessResultState!=null){
                    viewModel.callCancelPaymentApi(
                        createCancelPaymentRequest,
                        onCancelPaymentSuccessResultState
                    )
                }
            },
            showHideLoader = viewModel::updateLoadingState,
            onPaymentTokenReceived = viewModel::setPaymentToken,
            onPaymentFinished = onCallConfirmPaymentApi
        )
    }
}

/**
 * Box children draw in order, so the loader and both sheets sit above the WebView.
 */
@Composable
private fun MainContentScreen(
    modifier: Modifier,
    webViewUrl: String,
    state: GenericPaymentWebViewUiState,
    onCancelPaymentAlertPositiveButtonClicked: () -> Unit,
    showHideLoader: (isShowLoader: Boolean) -> Unit,
    onPaymentTokenReceived: (token: String?) -> Unit,
    onPaymentFinished: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
    ) {
        PaymentWebView(
            webViewUrl = webViewUrl,
            showHideLoader = showHideLoader,
            onPaymentTokenReceived = onPaymentTokenReceived,
            onPaymentFinished = onPaymentFinished
        )
        AppLoaderLayout(
            isFullScreen = true,
            isLoading = state.isLoading
        )
        // Dismissal writes false straight into the state's mutable holder rather than going
        // through a view model method.
        ManageErrorBottomSheet(
            isShowErrorBottomSheet = state.isShowErrorBottomSheet.value,
            errorEntity = state.errorEntity,
            onSheetDismissed = { state.isShowErrorBottomSheet.value = false },
        )
        ManageCancelPaymentAlertBottomSheet(
            state = state,
            onPositiveButtonClicked = onCancelPaymentAlertPositiveButtonClicked
        )
    }
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onSheetDismissed: () -> Unit
) {
    GeneralErrorBottomSheet(
        isVisible = isShowErrorBottomSheet,
        description = errorEntity?.errorMessage,
        onSheetDismissed = onSheetDismissed
    )
}

@Composable
private fun ManageCancelPaymentAlertBottomSheet(
    state: GenericPaymentWebViewUiState,
    onPositiveButtonClicked: () -> Unit
) {
    // The holder is read from the state object, and writing to it is what hides the sheet.
    val showCancelPaymentBottomSheet = state.isShowCancelPaymentBottomSheet
    val showCancelPaymentBottomSheetState = remember(showCancelPaymentBottomSheet) { state.isShowCancelPaymentBottomSheet }
    // Kept stable for one holder so the positive-button lambda below is not rebuilt on every
    // recomposition.
    val onSheetDismissed = remember(showCancelPaymentBottomSheetState) { { showCancelPaymentBottomSheetState.value = false } }
    GeneralInfoAlertBottomSheet(
        isVisible = showCancelPaymentBottomSheetState.value,
        false,
        title = stringResource(R.string.cancel_payment),
        onSheetDismissed = onSheetDismissed,
        onPositiveButtonClicked = remember(
            onSheetDismissed,
            onPositiveButtonClicked
        ) {
            {
                // Closes the sheet first, so it is hidden before the confirm or cancel request
                // starts.
                onSheetDismissed()
                onPositiveButtonClicked()
            }
        },
    )
}

@Composable
private fun PaymentWebView(
    webViewUrl: String,
    showHideLoader: (isShowLoader: Boolean) -> Unit,
    onPaymentTokenReceived: (token: String?) -> Unit,
    onPaymentFinished: () -> Unit,
) {

    // Shows the loader only on the first composition. onPageFinished hides it again once a page
    // loads.
    LaunchedEffectOneTime(Unit){
        showHideLoader(true)
    }

    val context = LocalContext.current
    // Remembered so recompositions reuse the same WebView. The DisposableEffect below destroys it
    // when it leaves the composition.
    val webView = remember { WebView(context) }
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }

    // The factory runs once, so the client keeps the callbacks from the first composition. Text
    // zoom is clamped to 100..130: a system value of 150 becomes 130, and 85 becomes 100.
    AndroidView(
        factory = {
            val currentZoom = webView.settings.textZoom
            webView.settings.textZoom = currentZoom.coerceAtLeast(100).coerceAtMost(130)
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView.webViewClient = webViewClient(
                showHideLoader = showHideLoader,
                onPaymentTokenReceived = onPaymentTokenReceived,
                onPaymentFinished = onPaymentFinished
            )
            webView.webChromeClient = webChromeClient()
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(webViewUrl)
            webView
        },
        modifier = Modifier.fillMaxSize(),
    )
}

private fun webViewClient(
    showHideLoader: (isShowLoader: Boolean) -> Unit,
    onPaymentTokenReceived: (token: String?) -> Unit,
    onPaymentFinished: () -> Unit,
) = object : WebViewClient() {
    // Runs for every finished page, including intermediate ones, so the loader is hidden after
    // each page and both URL checks repeat.
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Log.e("Payment WebView",url)
        showHideLoader(false)
        // Substring check: any URL containing either key is treated as a token page.
        val isContainToken = PAYMENT_TOKEN_KEY_CALLBACK.any { urlKey ->
            url.contains(urlKey)
        }
        if(isContainToken) {
            // evaluateJavascript returns the result as a JSON string. A missing input comes back
            // as the text null, which is dropped. A found value arrives quoted, for example "abc",
            // and becomes abc once every double quote is removed.
            view.evaluateJavascript(
            """(function() {
    var tokenInput = document.querySelector('input[name="TOKEN"]');
    if (tokenInput) {
        return tokenInput.value;
    } else {
        return null;
    }
})();"""
            ) { token ->
                token?.takeIf { it != "null" }?.replace("\"", "")?.let {
                    onPaymentTokenReceived(it)
                }
            }
        }
        // Independent of the token check, so one URL matching both would read the token and
        // confirm in the same callback. The token read is asynchronous and may finish after the
        // confirm call.
        if(url.contains(PAYMENT_FINISHED_REDIRECT_KEY)) {
            onPaymentFinished()
        }
    }
}

private fun webChromeClient() = object : WebChromeClient() {
    // Forwards page console output to logcat at debug level. A null message or null text is
    // skipped.
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            consoleMessage.message()?.let {
                Log.d("PaymentWebView : ConsoleLog : ", it)
            }
        }
        // Returns the default handling result.
        return super.onConsoleMessage(consoleMessage)
    }
}

//Preview Code
@Preview
@Composable
private fun GenericPaymentWebViewScreen_Preview() {
    // Uses the single-type overload with an empty flow, so no confirm result is ever emitted in
    // the preview.
    GenericPaymentWebViewScreen<Unit>(
        webViewUrl = "www.google.com",
        createConfirmPaymentRequest = { _ -> flow {  } },
        onConfirmPaymentResultState = {_,_ -> }
    )
}
