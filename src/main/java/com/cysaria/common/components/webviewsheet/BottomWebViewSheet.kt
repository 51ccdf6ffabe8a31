/*
 * Shows a web page in a Compose column whose height stays between 60% and 95% of the screen,
 * hosting an Android WebView through AndroidView. The factory builds the WebView once, the update
 * step loads the url, and on release onClose receives false before the WebView is torn down.
 */
package com.cysaria.common.components.webviewsheet

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BottomWebViewSheet(url: String, onClose: (Boolean) -> Unit = {}) {
    // Screen height in dp: on an 800dp screen the column spans 480dp to 760dp.
    val height = LocalConfiguration.current.screenHeightDp
    // toInt drops the fraction before converting to dp, so 0.6 of 801 gives 480dp.
    val modifierHeight60 = (height * 0.6f).toInt().dp
    val modifierHeight95 = (height * 0.95f).toInt().dp

    Column(
        modifier = Modifier
            .heightIn(min = modifierHeight60, max = modifierHeight95)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Update runs after the factory and again when recomposition brings a new url, so that url
        // loads into the same WebView.
        AndroidView(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView.
                    webViewClient = WebViewClient()
                    settings.javaScriptEnabled = true
                }
            },
            onRelease = { webView ->
                onClose.invoke(false)
                webView.destroy()
                webView.clearCache(true)
                webView.removeAllViews()
                webView.removeAllViewsInLayout()
            }, update = { webView ->
                webView.loadUrl(url)
            })
    }
}
