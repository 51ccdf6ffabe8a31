package com.cysaria.dashboard.suggestroute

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.dashboard.R
import com.cysaria.dashboard.network.SUGGEST_ROUTE

/**
 * "Suggest a route" (SuggestionReportsDirection.suggestRoute): the crowdsourcing page SUGGEST_ROUTE
 * in a WebView, asked for in the app's language. Back leaves the screen, as the toolbar's icon does.
 */
@Composable
fun SuggestRouteScreen(navController: NavController, viewModel: SuggestRouteViewModel) {
    val context = LocalContext.current
    val loader = rememberSaveable { mutableStateOf(true) }
    val webView = remember { WebView(context) }

    BackHandler { navController.popBackStack() }

    CustomLoaderComponent(showLoader = loader.value, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.reports_suggest_route_card_title),
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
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
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                loader.value = false
                            }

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
                        loadUrl(SUGGEST_ROUTE, mapOf("Accept-Language" to viewModel.appLanguage))
                    }
                }
            )
        }
    })
}
