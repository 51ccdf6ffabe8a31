/*
 * Pairs a WebView with an observable, nullable URL that Compose can watch.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.webkit.WebView

import androidx.compose.runtime.MutableState

data class WebViewState(
    val webView: WebView,
    val url: MutableState<String?>
)
