/*
 * Shows a training course page for the scooter permit inside a WebView on a Compose screen, with a
 * top bar, an info bottom sheet and a full-screen loader. The screen collects the view model's UI
 * state and passes the NavController to the view model once. It gets its WebView from
 * rememberWebViewState, so the same instance survives recomposition and is destroyed when the
 * composable leaves the composition. Back presses and the top bar's up action step back through
 * the WebView's history first and pop the navigation stack only when there is none.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.electric_scooter_license.view_states.ValidLicenseTrainingCourseWebViewState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ValidLicenseTrainingCourseWebViewModel

@Composable
fun ValidLicenseTrainingCourseWebView(
    navController: NavController, viewModel: ValidLicenseTrainingCourseWebViewModel
) {
    val viewState = viewModel.uiState.collectAsState()

    // Kept with remember, so setController runs once while this composable stays in the
    // composition; entering the composition again runs it again.
    var isInitialized by remember {
        mutableStateOf(false)
    }
    lateinit var webView: WebView
    // Only the first state value matters here, because the remembers inside rememberWebViewState
    // have no keys.
    val webViewState = rememberWebViewState(viewState.value)

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // rememberSaveable keeps the info sheet open across configuration changes, unlike
    // isInitialized.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }
    ModalSheet(
        bottomSheetOpen = isInfoSheetOpen,
        onDismiss = { isInfoSheetOpen = it },
        shape = shape,
        float = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        SheetContentInfoCard(stringResource(R.string.drive_permit_fees_breakdown))
    }

    BackHandler {
        if (webViewState.webView.canGoBack()) {
            webViewState.webView.goBack()
        } else {
            navController.popBackStack()
        }
    }

    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(R.string.electrical_scooter_driving_permit),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                if (webViewState.webView.canGoBack()) {
                    webViewState.webView.goBack()
                } else {
                    navController.popBackStack()
                }
            },
            rightIcon = com.cysaria.common.R.drawable.info_alharees,
            rightAction = { isInfoSheetOpen = true }
        )
    },
        backgroundColor = color_F6F6F6
    ) {
        // The factory runs only when the AndroidView first enters the composition, so the client
        // is attached and the url is loaded once per WebView instance.
        AndroidView(factory = {
            webView = webViewState.webView.apply {
                webViewClient = object : WebViewClient() {

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Clears the loader flag directly on the current state object rather than
                        // through the view model.
                        viewState.value.loader = false
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // This overload is also called for failed subresources, so a single broken
                        // asset can hide the loader before the main page finishes.
                        viewState.value.loader = false
                    }
                }
                // The url is read once at factory time, so later changes to webUrl do not reload
                // the page.
                loadUrl(viewState.value.webUrl)
            }
            webView
        }) {
            webView = it
        }
        // Visibility follows the loader flag of the state value read during recomposition.
        AppLoaderLayout(isFullScreen = true, isVisible = viewState.value.loader)
    }
}

/**
 * Holds the [WebView] and the [MutableState] of its url.
 */
class WebViewState(
    val webView: WebView, urlState: MutableState<String>
)

/**
 * Creates one WebView from the composition's context and pairs it with a url state seeded from
 * webUrl. Because every remember here has no keys, a later viewState never replaces either the
 * WebView or the url state.
 */
@Composable
fun rememberWebViewState(viewState: ValidLicenseTrainingCourseWebViewState): WebViewState {
    val context = LocalContext.current

    val webView = remember {
        WebView(context)
    }
    /**
     * Keyed on the remembered WebView, so destroy runs exactly when this composable leaves the
     * composition.
     */
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    val urlState = remember {
        mutableStateOf(viewState.webUrl)
    }
    return remember {
        WebViewState(webView = webView, urlState = urlState)
    }
}
