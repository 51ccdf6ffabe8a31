/*
 * Shows the theory test page in one WebView, with a loader on top until the page settles. The
 * WebView is created once and configured in the AndroidView factory: settings first, then the
 * client, then loadUrl, so the client sees the first load. The loader flag is the only state the
 * WebView callbacks share with Compose. Any page finish or load error sets it false, and nothing
 * sets it true again.
 */
package com.cysaria.dashboard.theorytest

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.color_F6F6F6

/**
 * The practice theory test, a web page (ModulesBuildConfig.theoryTestUrl) shown in a WebView.
 * Back leaves the screen, as the toolbar's back icon does.
 */
@Composable
fun TheoryTestScreen(navController: NavController, url: String) {
    val context = LocalContext.current
    // This flag is saveable but the WebView is only remembered. After a configuration change the
    // new WebView reloads the page while the loader keeps its saved value.
    val loader = rememberSaveable { mutableStateOf(true) }
    // remember keeps one WebView across recompositions. It is created from the composition's
    // context and lives until the composable leaves composition.
    val webView = remember { WebView(context) }

    // Keyed on the WebView, this disposal runs when the screen leaves composition and destroys the
    // instance that remember created.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }

    // System back always pops this screen, so it never steps back through pages inside the
    // WebView.
    BackHandler { navController.popBackStack() }

    CustomLoaderComponent(showLoader = loader.value, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.dta_practice_theory_test),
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
                        // The existing zoom is clamped to the range 100 to 130. For example, 85
                        // becomes 100, 150 becomes 130 and 115 stays 115.
                        settings.textZoom = settings.textZoom.coerceAtLeast(100).coerceAtMost(130)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = object : WebViewClient() {
                            // This override only calls super, so a new page load does not show the
                            // loader again.
                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                loader.value = false
                            }

                            // This overload is called for failures of any resource on the page,
                            // not only the main document. One failed sub-request is enough to hide
                            // the loader.
                            override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                            ) {
                                super.onReceivedError(view, request, error)
                                loader.value = false
                            }
                        }
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // The url is loaded only once, when the factory runs. Recompositions with
                        // a different url do not reload the page.
                        loadUrl(url)
                    }
                }
            )
        }
    })
}
