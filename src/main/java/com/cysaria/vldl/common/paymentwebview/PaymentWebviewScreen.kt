/*
 * Hosts a payment page in a WebView inside a Compose screen and reacts to the pages it finishes
 * loading. PaymentWebViewScreen collects PaymentState from the view model and draws three things:
 * an error sheet tied to apiError, a verification or info sheet tied to showVerificationSheet, and
 * a loader around a Scaffold that holds PaymentWebView. Both the hardware back press and the top
 * bar's back icon call showInfoSheet. PaymentWebView builds one remembered WebView and loads the
 * url into it. Each finished page clears the loader, copies a TOKEN input value into the view
 * model on certain payment pages, and calls confirmJourney on the redirect page.
 */
package com.cysaria.vldl.common.paymentwebview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import androidx.compose.runtime.saveable.rememberSaveable

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.ExperimentalSheetApi
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.paymentscreen.PaymentState
import com.cysaria.vldl.paymentscreen.PaymentViewModel

@ExperimentalSheetApi
@Composable
fun PaymentWebViewScreen(
    viewModel: PaymentViewModel,
    navController: NavController,
    url: String
) {
    val context = LocalContext.current
    val state: State<PaymentState> = viewModel.uiState.collectAsState()
    // With a Unit key this effect runs once when the screen enters composition, not on every
    // recomposition, so the nav controller is handed to the view model only once.
    LaunchedEffect(Unit) {
        viewModel.initNavController(navController)
    }
    // The saved value never survives on its own, because it is reassigned from apiError on every
    // recomposition below.
    var dialogVisible by rememberSaveable { mutableStateOf(false) }
    val defaultPadding = 0.dp
    val smallShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Elevation reuses the zero padding value, so the verification sheet gets no tonal elevation.
    val defaultElevation = defaultPadding
    // An empty apiError string still counts as an error here, because only null hides the sheet.
    dialogVisible = state.value.apiError != null

    // This error sheet's visibility depends only on apiError, and its dismiss callback changes no
    // state.
    ModalSheet(
        isSheetVisible = dialogVisible,
        onDismiss = {},
        dismissOnBackPress = true,
        shape = smallShape,
        containerColor = pure_white_color){
        HideSoftKeyboardKeyboard()

        // When apiError is null or empty the generic try-again text is shown, otherwise the
        // message itself. For example, an apiError of "" opens the sheet with the try-again text.
        AlertErrorMessage(
            true,
            stringResource(id = R.string.common_something_wrong),
            if (state.value.apiError.isNullOrEmpty()) stringResource(id = R.string.common_try_again_message)
            else (state.value.apiError ?: ""),
        )
    }
    // A back press may close this sheet for any type except Info, which is the cancel-payment
    // prompt opened by navigateBack.
    ModalSheet(
        isSheetVisible = state.value.showVerificationSheet,
        onDismiss = {},
        dismissOnBackPress = state.value.vldlBottomSheetType != BottomSheetType.Info,
        shape = smallShape,
        tonalElevation = defaultElevation,
        containerColor = pure_white_color
    ){
        // Pass the necessary parameters to VlDLModalSheet
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier.padding(bottom = 25.dp)
        ) {
            // The sheet content reads violation data and vehicle data from the VehicleManager
            // singleton, uses the fixed Vehicle role and Renew service type, and routes its events
            // to handleCommonEvents.
            VLDLModalSheet(
                type = state.value.vldlBottomSheetType,
                infoMessage = stringResource(R.string.cancel_payment),
                violationData = VehicleManager.getInstance()
                    .violationBottomSheetData,
                role = LicenceServiceRole.Vehicle,
                serviceType = LicenceServiceType.Renew,
                commonEvent = viewModel::handleCommonEvents,
                linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name,
                vehicleDetailsResponse = VehicleManager.getInstance().vehicleDetailsResponse,
                vehicleLicenseResponse = VehicleManager.getInstance().selectedVehicle
            )


        }

    }
    // The hardware back press does not leave the screen here; it opens the info sheet instead.
    BackPressHandler(onBackPressed = {
        navigateBack(viewModel)

    })
    // The loader wraps the whole Scaffold and follows webViewLoader, the same flag that
    // PaymentWebView's overlay reads.
    CustomLoaderComponent(
        showLoader = state.value.webViewLoader
    ) {
        Scaffold(
            backgroundColor = color_F6F6F6,
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.payment_text),
                    leftIcon = R.drawable.ic_back,
                    onNavigationUp = {
                       navigateBack(viewModel)
                    }
                )
            }
        ) {
            // resetLoader sets webViewLoader to false, and the WebView client calls it after every
            // finished page.
            PaymentWebView(viewModel=viewModel, context = context, url = url, resetLoader = {
                viewModel.setLoaderValue(
                    false
                )
            }, state.value)
        }
    }


}

/**
 * The back handler and the top bar icon both go through this, so both paths open the same info
 * sheet.
 */
private fun navigateBack(viewModel: PaymentViewModel){
    viewModel.showInfoSheet()
}

/**
 * JavaScript must be enabled because the TOKEN value is read from the page with
 * evaluateJavascript.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebView( viewModel: PaymentViewModel, context: Context, url: String, resetLoader: () -> Unit ,viewState:PaymentState) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // There are two references: one for the WebView and one for the translucent overlay that
        // is pinned to it.
        val (webview, surface) = createRefs()
        // remember keeps a single WebView across recompositions, so the loaded page and its
        // session stay in place.
        var webView = remember {
            WebView(
                context,
            )
        }
        // The factory runs once when the view is first created. It sets the settings and clients
        // and starts the load there, so recompositions do not reload the url.
        AndroidView(
            factory = {

                val currentZoomLevel = webView.settings.textZoom
                val desiredZoomLevel = currentZoomLevel.coerceAtLeast(100) // Set a minimum zoom level
                webView.settings.textZoom = desiredZoomLevel.coerceAtMost(130) // Set a maximum zoom level
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                webView.webViewClient = WebViewClient()

                webView.webViewClient = object : WebViewClient() {
                    // Requests pass through unchanged to the default handling.
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): WebResourceResponse? {
                        return super.shouldInterceptRequest(view, request)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        InstrumentationCallbacks.onPageFinishedCalled(this, view, url)
                        super.onPageFinished(view, url)
                        // The loader is cleared on every finished page, including intermediate
                        // redirects, not only the last one.
                        resetLoader()
                        Log.e("Payment",url.toString())
                        // The token is read only on pages whose URL contains one of these two
                        // servlet names, and the read happens every time such a page finishes.
                        if(url?.contains("EPay5Servlet")==true || url?.contains("NewSPServlet")==true) {
                            // The URL contains the desired pattern, execute JavaScript to extract the hidden input's value
                            view?.evaluateJavascript(
                                """
     (function() {
    var tokenInput = document.querySelector('input[name="TOKEN"]');
    if (tokenInput) {
        return tokenInput.value;
    } else {
        return null;
    }
})();""", ValueCallback<String> { token ->
                                    // Handle the extracted token here
                                    val tokenValue = token.replace("\"", "")
                                    // evaluateJavascript hands back the result JSON-encoded, so a
                                    // found value arrives wrapped in quotes and the quotes are
                                    // stripped here. A missing input comes back as the text null,
                                    // which is not passed on, so the token set before stays.
                                    if (token != "null") viewModel.setPaymentToken(tokenValue)

                                })
                        }

                        // This check is separate from the token check, so a URL that matches both
                        // runs both. confirmJourney is called each time a redirect page finishes
                        // loading.
                        if(url?.contains("epay/EpayRedirect")==true)
                        {
                            viewModel.confirmJourney()

                        }
                    }

                    // Page starts are not tracked, so the loader is not turned back on here.
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)

                    }


                    // Load errors are handled only by the default client and do not reach the view
                    // model.
                    override fun onReceivedError(
                        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)

                    }
                }
                webView.webChromeClient = object : WebChromeClient() {
                    // Console messages get the default handling.
                    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                        return super.onConsoleMessage(message)
                    }
                }
                webView.settings.javaScriptEnabled = true
                InstrumentationCallbacks.loadUrlCalled(webView)
                webView.loadUrl(url)
                webView
            }, modifier = Modifier.constrainAs(webview) {
                // The WebView is linked to all four edges of the parent and fills that space.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            },
            update = {
                webView = it
            }
        )
        // While the loader flag is true, a black surface at 30% alpha covers the WebView, in
        // addition to CustomLoaderComponent.
        if(viewState.webViewLoader){
            Surface(
                modifier = Modifier.constrainAs(surface) {
                    // The overlay is linked to the WebView's edges rather than the parent's, so it
                    // matches the WebView's bounds exactly.
                    start.linkTo(webview.start)
                    end.linkTo(webview.end)
                    top.linkTo(webview.top)
                    bottom.linkTo(webview.bottom)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }.then(
                    Modifier.background(
                        color = pure_black_color.copy(
                            alpha = 0.3f
                        )
                    )
                )
            ) {

            }
        }

    }
}
