package com.cysaria.vldl.electric_scooter_license.views

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import com.cysaria.vldl.electric_scooter_license.view_states.ValidLicenseTrainingCourseWebViewState

/**
 * The training course page's client, as ValidLicenseTrainingCourseWebView sets it: the loader is cleared once the
 * page finishes loading or fails.
 */
class ValidLicenseWebViewClient(
    private val viewState: State<ValidLicenseTrainingCourseWebViewState>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewState.value.loader = false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        viewState.value.loader = false
    }
}
