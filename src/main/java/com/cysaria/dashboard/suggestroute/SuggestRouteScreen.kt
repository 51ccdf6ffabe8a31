package com.cysaria.dashboard.suggestroute

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.dashboard.R
import com.cysaria.dashboard.network.SUGGEST_ROUTE

/**
 * "Suggest a route" (the dashboard's report card and news banner): the crowdsourcing form at
 * SUGGEST_ROUTE in a web view, opened in the app's language and with the user's first name.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SuggestRouteScreen(navController: NavController, viewModel: SuggestRouteViewModel) {
    val url = suggestRouteUrl(viewModel.appLanguage, viewModel.userName)
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.reports_suggest_route_card_title),
                onNavigationUp = { navController.popBackStack() }
            )
        }
    ) { padding ->
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            factory = { context ->
                WebView(context).apply {
                    // Links of the form stay inside this web view.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    loadUrl(url)
                }
            },
            onRelease = { it.destroy() }
        )
    }
}

/** The form's address with the app language and the user's name as query parameters. */
fun suggestRouteUrl(language: String, userName: String): String =
    Uri.parse(SUGGEST_ROUTE).buildUpon()
        .appendQueryParameter("lang", language)
        .apply { if (userName.isNotEmpty()) appendQueryParameter("name", userName) }
        .build()
        .toString()
