/*
 * On each update call, stores the given WebView in the shared reference that
 * ValidLicenseWebViewFactory also fills.
 */
package com.cysaria.vldl.electric_scooter_license.views

import android.webkit.WebView
import kotlin.jvm.internal.Ref

class ValidLicenseWebViewUpdate(
    private val webView: Ref.ObjectRef<WebView>
) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        webView.element = view
    }
}
