/*
 * Builds the WebView for a license training course page. It installs a ValidLicenseWebViewClient
 * fed by the view state, enables JavaScript, loads the state's current webUrl and stores the
 * instance in a shared reference that ValidLicenseWebViewUpdate also writes.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import com.cysaria.vldl.electric_scooter_license.view_states.ValidLicenseTrainingCourseWebViewState
import kotlin.jvm.internal.Ref

class ValidLicenseWebViewFactory(
    private val context: Context,
    private val webView: Ref.ObjectRef<WebView>,
    private val viewState: State<ValidLicenseTrainingCourseWebViewState>
): (Context) -> WebView {
    override fun invoke(viewContext: Context): WebView {
        // Uses the constructor's context, not the one passed in; viewContext is ignored.
        return WebView(context).apply {
            webViewClient = WebViewClient()
            webViewClient = ValidLicenseWebViewClient(viewState)
            settings.javaScriptEnabled = true
            // The URL is read once, when the view is created, so later changes to webUrl are not
            // loaded by this factory.
            loadUrl(viewState.value.webUrl)
            webView.element = this
        }
    }
}
